package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.ShapeRenderer;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

// Base class for edge renderers whose edges run from the bottom of the first node
// to the top of the second node instead of between the node centers.


public abstract class NodeClippingEdgeRendererMUV extends ShapeRenderer
{

	// The clipped edge, created with dummy values.
	protected Line2D clippedEdge = new Line2D.Double(0,0,0,0);

	
	// Two arrays of points, each containing two points each.
	// The first array holds intersections with the first node,
	// and the second array holds intersections with the second node.
	protected Point2D[] intersect1 = new Point2D[2];
	protected Point2D[] intersect2 = new Point2D[2];
	
	
	// Initialize.
	public NodeClippingEdgeRendererMUV()
	{
		intersect1[0] = new Point2D.Double(0,0);
		intersect1[1] = new Point2D.Double(0,0);
		intersect2[0] = new Point2D.Double(0,0);
		intersect2[1] = new Point2D.Double(0,0);
	}
	
	
	/**
	 * Runs from one pixel below the bottom centre of the first node (maxY + 1) to the top centre
	 * of the second. It returns the shared clippedEdge, which the next call overwrites, so callers
	 * must read it at once.
	 */
	protected Line2D getClippedEdge(EdgeItem eitem)
	{
		// Both ends must be VisualItems, or the cast throws ClassCastException.
		VisualItem item1 = (VisualItem) eitem.getFirstNode();
		VisualItem item2 = (VisualItem) eitem.getSecondNode();
		
		clippedEdge.setLine(item1.getBounds().getCenterX(),
									item1.getBounds().getMaxY() + 1,
									item2.getBounds().getCenterX(),
									item2.getBounds().getMinY());
		
		return clippedEdge;
	}
	

}
