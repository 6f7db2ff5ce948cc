package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Straight edge between the clipped end points of the two nodes, drawn with a round-capped stroke
 * of edgeWidth.
 */
public class ClippedStraightLineEdgeRendererMUV extends NodeClippingEdgeRendererMUV
{

	// GeneralPath in which we will put the points for our edges before rendering them.
	protected GeneralPath m_polygonal = new GeneralPath();

	protected float edgeWidth = 3;
	
	protected BasicStroke thickStroke = new BasicStroke(edgeWidth,
			                                            BasicStroke.CAP_ROUND,
			                                            BasicStroke.JOIN_ROUND);
	
	public float getEdgeWidth() 
	{
		return edgeWidth;
	}

	/**
	 * BasicStroke cannot be changed once made, so the stroke is rebuilt. Writing edgeWidth alone
	 * would not change the drawing.
	 */
	public void setEdgeWidth(float edgeWidth) 
	{
		this.edgeWidth = edgeWidth;
		thickStroke =
			new BasicStroke(this.edgeWidth,
					BasicStroke.CAP_ROUND,
					BasicStroke.JOIN_ROUND);
	}
	
	protected BasicStroke getStroke(VisualItem item)
	{
		return thickStroke;
	}
	
	/**
	 * Returns the shared path, which is overwritten on each call.
	 */
	protected Shape getRawShape(VisualItem item)
	{
		
		EdgeItem edge = (EdgeItem) item;
		
		// get the clipped edge from super class
		Line2D l = getClippedEdge(edge);
		
		// obtain n1x, n2x, n1y, n2y from the clipped edge
		double n1x = l.getX1();
		double n1y = l.getY1();
		double n2x = l.getX2();
		double n2y = l.getY2();
		

		m_polygonal.reset(); // get rid of old points
		m_polygonal.moveTo((float) n1x, (float) n1y);
		m_polygonal.lineTo((float) n2x, (float) n2y);
		
		// line between the two clipped end points
		return m_polygonal;
	}




}
