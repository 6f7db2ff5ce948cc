// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/** Draws an item, and tells the absolute bounds of what it draws. */
public interface Renderer {

    void render(Graphics2D g, VisualItem item);

    Rectangle2D getBoundsRef(VisualItem item);
}
