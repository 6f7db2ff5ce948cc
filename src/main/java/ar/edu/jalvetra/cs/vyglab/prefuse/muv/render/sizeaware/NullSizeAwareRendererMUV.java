package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.sizeaware;

import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.NullRenderer;

import java.awt.geom.Rectangle2D;

/**
 * Draws nothing, as NullRenderer does, but reports bounds from a box stored on the item under
 * bboxNameVizAttr when one is present.
 */
public class NullSizeAwareRendererMUV extends NullRenderer {
  // -- Properties Fields ------------------------------------------------
  // Vizualized attribute name in the vizualized attributes table of the VisualItem in which
  // the box of the node (AUV) is stored.
  protected String bboxNameVizAttr = "BBox";
  
  // -- Properties Methods ------------------------------------------------
  /**
   * Get the name of the vizualized attribute in which the bounding box
   * is stored in the VisualItem.
   *
   * @return Name of the vizualized attribute in which the bounding box
   * is stored in the VisualItem.
   */
  public String getBboxNameVizAttr() {
    return this.bboxNameVizAttr;
  }

  /**
   * Set the name of the vizualized attribute in which the bounding box
   * is stored in the VisualItem.
   *
   * @param vizAttrName Name of the vizualized attribute in which the bounding box
   * is stored in the VisualItem.
   */
  public void setBboxNameVizAttr(String vizAttrName) {
    // Boxes already stored under the previous name are no longer found after a change, so
    // getBoundsRef falls back to NullRenderer bounds for them.
    this.bboxNameVizAttr = vizAttrName;
  }

  // -- Methods -----------------------------------------------------------
  /**
   * @see edu.berkeley.guir.prefuse.render.Renderer#getBoundsRef(edu.berkeley.guir.prefuse.VisualItem)
   */
  // Override.
  public Rectangle2D getBoundsRef(VisualItem item) {
    // The stored box is relative to the item position, so it is shifted by the item x and y. For
    // example, box (-5, -3, 10, 6) on an item at (100, 50) gives (95, 47, 10, 6). A value under
    // this name that is not a Rectangle2D throws ClassCastException.
    Rectangle2D bbox = (Rectangle2D)item.getVizAttribute(this.bboxNameVizAttr);
    // If the bounding box is set.
    if (bbox != null)
      return new Rectangle2D.Double(bbox.getX() + item.getX(), bbox.getY() + item.getY(),
                                    bbox.getWidth(), bbox.getHeight());
    // Without a stored box, the bounds come from NullRenderer.
    return super.getBoundsRef(item);
  }
}
