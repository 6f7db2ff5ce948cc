// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/** Draws nothing; its bounds are an empty rectangle at the item's location. */
public class NullRenderer implements Renderer {

    public void render(Graphics2D g, VisualItem item) {
    }

    public Rectangle2D getBoundsRef(VisualItem item) {
        return new Rectangle2D.Double(item.getX(), item.getY(), 0, 0);
    }
}
