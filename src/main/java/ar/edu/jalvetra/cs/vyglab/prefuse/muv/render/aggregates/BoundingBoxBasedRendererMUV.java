package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.render.PolygonRenderer;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * Abstract base class for AggregateRenderers that use a rectangle bigger than
 * all the nodes of the Aggregate as a base.
 */
public abstract class BoundingBoxBasedRendererMUV extends PolygonRenderer {

  protected double padding = 0 ;

 /**
  * NaN marks "no node seen yet": the first NodeItem seeds the box and each later one widens it.
  * Entities that are not NodeItem are skipped. With no NodeItem at all, every field stays NaN, and
  * so does the padded result.
  */
 protected Rectangle2D getBoundingRectangle(AggregateItem aggregate) {
    // initialize rectangle
    double x = Double.NaN , y = Double.NaN , w = Double.NaN , h = Double.NaN ;

    Iterator nodeItemsIter = aggregate.getEntities().iterator() ;
    while (nodeItemsIter.hasNext()) {
      Object object = nodeItemsIter.next() ;

      if (object instanceof NodeItem) {
        NodeItem nodeItem = (NodeItem)object ;
        Rectangle2D bBoxNode = nodeItem.getBounds() ;

        // check for NaN
        if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(w) ||
            Double.isNaN(h)) {

          // simply create rect containing the first node
          x = bBoxNode.getX() ;
          y = bBoxNode.getY() ;
          w = bBoxNode.getWidth() ;
          h = bBoxNode.getHeight() ;

          continue ;
        }
        // else add node to rectangle
          double maxX = Math.max(x + w, bBoxNode.getX() + bBoxNode.getWidth()) ;
          double minX = Math.min(x , bBoxNode.getX()) ;
          // The new width spans from the leftmost to the rightmost edge. For example, box
          // (0,0,10,10) plus node (5,5,10,10) gives minX 0, maxX 15 and w 15.
          w = maxX - minX ;
          double maxY = Math.max(y + h , bBoxNode.getY() + bBoxNode.getHeight()) ;
          double minY = Math.min(y , bBoxNode.getY()) ;
          h = maxY - minY ;
          
          // x and y are moved only after both extents are computed, because maxX and maxY read the
          // old x+w and y+h.
          x = Math.min(x , bBoxNode.getX()) ;
          y = Math.min(y , bBoxNode.getY()) ;
      }
    }
    
    // adding the padding around the border
    w += 2 * padding ;
    h += 2 * padding ;
    // The width grew by 2*padding and x moves back by padding, so the box grows equally on every
    // side. Padding 5 turns (0,0,10,10) into (-5,-5,20,20).
    x -= padding ;
    y -= padding ;
    
    return new Rectangle2D.Double(x , y , w , h) ;
  }
  
  public double getPadding() {
    return padding ;
  }

  public void setPadding(double padding) {
    this.padding = padding ;
  }
}
