// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;

/** Chooses the renderer of an item, each time it is drawn or measured. */
public interface RendererFactory {

    Renderer getRenderer(VisualItem item);
}
