// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.render;

/** A ShapeRenderer for shapes that surround other items. */
public abstract class PolygonRenderer extends ShapeRenderer {
}
