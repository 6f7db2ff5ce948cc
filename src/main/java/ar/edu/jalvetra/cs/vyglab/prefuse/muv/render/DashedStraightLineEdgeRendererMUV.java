/*
 * Renders its superclass's center-to-center straight edge with a dashed stroke (5-unit dashes,
 * 10-unit gaps, round caps and joins). The stroke is rebuilt on every width change, so getStroke
 * keeps up.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;

public class DashedStraightLineEdgeRendererMUV
extends StraightLineEdgeRendererMUV
{
	
	protected float[] dashArray = {5.0f, 10.0f};
	
	/**
	 * Superclass fields initialize first, so this picks up the default width 3.
	 */
	protected BasicStroke thickDashedStroke = new BasicStroke(edgeWidth,
			                                          BasicStroke.CAP_ROUND,
			                                          BasicStroke.JOIN_ROUND,
			                                          10.0f, dashArray, 0.0f);
	
	protected BasicStroke getStroke(VisualItem item)
	{
		return thickDashedStroke;
	}

	public void setEdgeWidth(float edgeWidth) 
	{
		this.edgeWidth = edgeWidth;
		thickDashedStroke =
			new BasicStroke(this.edgeWidth,
					BasicStroke.CAP_ROUND,
					BasicStroke.JOIN_ROUND,
					10.0f, dashArray, 0.0f);
	}

	
}
