package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.ShapeRenderer;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * Draws each edge as a straight segment between the centres of the two node bounding boxes, with a
 * round-capped stroke of edgeWidth.
 */
public class StraightLineEdgeRendererMUV extends ShapeRenderer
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
	 * BasicStroke is immutable, so the stroke is rebuilt. Subclasses holding another stroke
	 * override this to rebuild theirs.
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
	 * The path is reused, so the returned shape stays valid only until the next call.
	 */
	protected Shape getRawShape(VisualItem item)
	{
		
		EdgeItem edge = (EdgeItem) item;
		VisualItem item1 = (VisualItem) edge.getFirstNode();
		VisualItem item2 = (VisualItem) edge.getSecondNode();

		// obtain n1x, n2x, n1y, n2y from the center of the bounding box
		double n1x = item1.getBounds().getCenterX();
		double n1y = item1.getBounds().getCenterY();
		double n2x = item2.getBounds().getCenterX();
		double n2y = item2.getBounds().getCenterY();


		m_polygonal.reset(); // get rid of old points
		m_polygonal.moveTo((float) n1x, (float) n1y);
		m_polygonal.lineTo((float) n2x, (float) n2y);
		
		// line from the center of node n1 to the center of node n2
		return m_polygonal;
	}


}
