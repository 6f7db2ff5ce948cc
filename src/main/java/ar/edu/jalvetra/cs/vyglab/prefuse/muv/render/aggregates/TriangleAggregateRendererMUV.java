package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Represents an aggregate using a triangle which surrounds all elements.
 */
public class TriangleAggregateRendererMUV extends BoundingBoxBasedRendererMUV {

  protected GeneralPath triangulo = new GeneralPath() ;

  /**
   * Creates a new TriangleAggregateRendererMUV instance.
   * 
   * @param padding the amount of empty space to leave around the aggregated
   *        items.
   */
  public TriangleAggregateRendererMUV(double padding) {
    super.setPadding(padding) ;
    triangulo = new GeneralPath() ;
  }

  protected Shape getRawShape(VisualItem item) {
    Rectangle2D rectangleAggregate = getBoundingRectangle((AggregateItem)item) ;

    // apex at the top center of the bounding box, base between the quarter
    // points of its bottom edge
    double x = rectangleAggregate.getX() ;
    double centerX = rectangleAggregate.getCenterX() ;
    double y = rectangleAggregate.getY() ;
    // The base covers the middle half of the bottom edge. For a box with x=0 and width 40, the
    // apex is at 20 and the base runs from 10 to 30.
    double cuartoX = rectangleAggregate.getWidth() / 4 ;

    // The shared path is cleared first, so each call returns only the current triangle, reusing
    // the same object.
    triangulo.reset() ;
    triangulo.moveTo((float)centerX , (float)y) ;
    triangulo.lineTo((float)(x + (3 * cuartoX)) , (float)(y + rectangleAggregate.getHeight())) ;
    triangulo.lineTo((float)(x + cuartoX) , (float)(y + rectangleAggregate.getHeight())) ;
    triangulo.closePath() ;

    return triangulo ;
  }
}
