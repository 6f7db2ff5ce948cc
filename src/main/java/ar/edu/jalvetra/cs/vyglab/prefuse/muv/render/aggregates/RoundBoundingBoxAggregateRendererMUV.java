package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;

/**
 * Represents an aggregate using as a base a round rectangle (bounding box)
 * which surrounds all of its elements.
 */
public class RoundBoundingBoxAggregateRendererMUV extends
    BoundingBoxBasedRendererMUV {

  /**
   * The same instance is refilled and returned on every call, so a returned shape changes on the
   * next call.
   */
  protected RectangularShape roundRectangleAggregate ;

  /**
   * Arc sizes default to 0, which gives square corners until they are set.
   */
  protected int arcWidth                             = 0 ;

  protected int arcHeight                            = 0 ;

  /**
   * Creates a new RoundBoundingBoxAggregateRenderer instance.
   * 
   * @param padding the amount of empty space to leave around the aggregated
   *        items.
   */
  public RoundBoundingBoxAggregateRendererMUV(double padding) {
    super.setPadding(padding) ;
    roundRectangleAggregate = new RoundRectangle2D.Float() ;
  }

  protected Shape getRawShape(VisualItem item) {
    // The cast to RoundRectangle2D below requires that roundRectangleAggregate still holds a
    // RoundRectangle2D.
    Rectangle2D RectangleAggregate =
        getBoundingRectangle((AggregateItem)item) ;

    double x = RectangleAggregate.getX() ;
    double y = RectangleAggregate.getY() ;
    double w = RectangleAggregate.getWidth() ;
    double h = RectangleAggregate.getHeight() ;

    ((RoundRectangle2D)roundRectangleAggregate).setRoundRect(x , y , w , h ,
        arcWidth , arcHeight) ;

    return roundRectangleAggregate ;
  }

  public int getArcHeight() {
    return arcHeight ;
  }

  public void setArcHeight(int arcHeight) {
    this.arcHeight = arcHeight ;
  }

  public int getArcWidth() {
    return arcWidth ;
  }

  public void setArcWidth(int arcWidth) {
    this.arcWidth = arcWidth ;
  }
}
