package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Shape;

/**
 * Represents an aggregate using as a base a rectangle (bounding box) which
 * surrounds all of its elements.
 */
public class BoundingBoxAggregateRendererMUV extends BoundingBoxBasedRendererMUV {
  /**
   * Creates a new BoundingBoxAggregateRendererMUV instance.
   *
   * @param padding the amount of empty space to leave around the aggregated
   *        items.
   */
  public BoundingBoxAggregateRendererMUV(double padding) {
    // The item is cast without a check, so this renderer must only be given AggregateItem
    // instances; any other VisualItem throws ClassCastException.
    super.setPadding(padding) ;
  }

  protected Shape getRawShape(VisualItem item) {
    return getBoundingRectangle((AggregateItem)item) ;
  }
}
