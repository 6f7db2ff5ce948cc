package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;

/**
 * Clase que implementa el render de las aristas de tipo ataque, con la diferencia con la implementación base que el trazo de las aristas es discontinuo.
 * 
 */
public class DeLPDashedStraightLineAttackEdgeRenderer extends DeLPStraightLineAttackEdgeRenderer {

	protected float dashArray[] = { 5f, 10f };
	/**
	 * Field initializers of the superclass run first, so this stroke picks up the inherited 3f
	 * width. The pattern is 5 units drawn and 10 units blank, with miter limit 10 and phase 0.
	 */
	protected BasicStroke thickDashedStroke = new BasicStroke(this.edgeWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, dashArray, 0);

	/**
	 * @see edu.berkeley.guir.prefuse.render.EdgeRenderer#getStroke(edu.berkeley.guir.prefuse.VisualItem)
	 */
	@Override
	protected BasicStroke getStroke(VisualItem item) {
		return this.thickDashedStroke;
	}

	/**
	 * Permite setear el parámetro para el ancho de las aristas de ataque. El trazo discontinuo utiliza la configuración por defecto:
	 * 
	 * {5f,10f}
	 * 
	 * @param edgeWidth El ancho de las aristas.
	 */
	public void setEdgeWidth(float edgeWidth) {
		this.edgeWidth = edgeWidth;
		// BasicStroke is immutable, so changing the width means building a new dashed stroke. Only
		// this stroke is rebuilt, because getStroke here returns only the dashed one.
		this.thickDashedStroke = new BasicStroke(this.edgeWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, dashArray, 0);
	}
}
