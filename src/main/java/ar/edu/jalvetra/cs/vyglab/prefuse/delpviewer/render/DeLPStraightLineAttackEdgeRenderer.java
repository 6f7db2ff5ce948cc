package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.NodeClippingEdgeRendererMUV;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Clase que implementa el render de las aristas de tipo ataque, con la diferencia con la implementación base que el trazo de las aristas es contínuo y más ancho.
 * 
 */
public class DeLPStraightLineAttackEdgeRenderer extends NodeClippingEdgeRendererMUV {

	/**
	 * One path is reused across calls. Every call to getRawShape returns this same object, so a
	 * caller that keeps the shape will see it change on the next call.
	 */
	protected GeneralPath m_polygonal = new GeneralPath();
	protected float edgeWidth = 3f;
	/**
	 * This is built from the 3f default when the object is constructed. BasicStroke is immutable,
	 * so setEdgeWidth must replace it for a new width to show.
	 */
	protected BasicStroke thickStroke = new BasicStroke(this.edgeWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

	/**
	 * Permite recuperar el parámetro utilizado para el ancho de las aristas.
	 * 
	 * @return El ancho de las aristas.
	 */
	public float getEdgeWidth() {
		return this.edgeWidth;
	}

	/**
	 * Permite setear el parámetro para el ancho de las aristas de ataque.
	 * 
	 * @param edgeWidth El ancho de las aristas.
	 */
	public void setEdgeWidth(float edgeWidth) {
		this.edgeWidth = edgeWidth;
		this.thickStroke = new BasicStroke(this.edgeWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

	/**
	 * @see edu.berkeley.guir.prefuse.render.EdgeRenderer#getStroke(edu.berkeley.guir.prefuse.VisualItem)
	 */
	@Override
	protected BasicStroke getStroke(VisualItem item) {
		return this.thickStroke;
	}

	/**
	 * @see edu.berkeley.guir.prefuse.render.EdgeRenderer#getRawShape(edu.berkeley.guir.prefuse.VisualItem)
	 */
	@Override
	protected Shape getRawShape(VisualItem item) {
		// The cast assumes every item given to this renderer is an EdgeItem. Any other item type
		// throws ClassCastException.
		EdgeItem edge = (EdgeItem) item;
		VisualItem item1 = (VisualItem) edge.getFirstNode();
		VisualItem item2 = (VisualItem) edge.getSecondNode();
		double n1x, n1y, n2x, n2y;
		Line2D l = this.getClippedEdge(edge); // Obtengo el edge trimeado al primer dibujo de los nodos.

		// Each end is chosen on its own. An edge between an argument and another node type mixes
		// one center point with one clipped point.
		if(item1.getEntity() instanceof DeLPArgumentNode) {
			n1x = item1.getBounds().getCenterX(); // Si es un argumento (clusters), la arista parte del centro de sus límites
			n1y = item1.getBounds().getCenterY(); // Si es un argumento (clusters), la arista parte del centro de sus límites
		} else {
			n1x = l.getX1(); // Sino, es el punto de corte con el mismo nodo
			n1y = l.getY1(); // Sino, es el punto de corte con el mismo nodo
		}
		if(item2.getEntity() instanceof DeLPArgumentNode) {
			n2x = item2.getBounds().getCenterX(); // Si es un argumento (clusters), la arista llega al centro de sus límites
			n2y = item2.getBounds().getCenterY(); // Si es un argumento (clusters), la arista llega al centro de sus límites
		} else {
			n2x = l.getX2(); // Sino, es el punto de corte con el mismo nodo
			n2y = l.getY2(); // Sino, es el punto de corte con el mismo nodo
		}
		// Resetting drops the segments of the previously rendered edge. Without it, the shared
		// path would build up every edge drawn so far.
		m_polygonal.reset();
		m_polygonal.moveTo((float) n1x, (float) n1y);
		m_polygonal.lineTo((float) n2x, (float) n2y);
		return m_polygonal;
	}
}
