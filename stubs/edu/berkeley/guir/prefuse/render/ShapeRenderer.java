// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

/**
 * Draws the shape that a subclass gives in absolute coordinates, as it is:
 * filled with the item's fill colour and/or stroked in its colour, as the
 * render type says, keeping the Graphics' composite.
 */
public abstract class ShapeRenderer implements Renderer {

    public static final int RENDER_TYPE_NONE = 0;
    public static final int RENDER_TYPE_DRAW = 1;
    public static final int RENDER_TYPE_DRAW_AND_FILL = 2;
    public static final int RENDER_TYPE_FILL = 3;

    private int renderType = RENDER_TYPE_DRAW;

    protected abstract Shape getRawShape(VisualItem item);

    protected Shape getShape(VisualItem item) {
        return getRawShape(item);
    }

    /** The stroke to draw with, or null for the Graphics' own. */
    protected Stroke getStroke(VisualItem item) {
        return null;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public int getRenderType(VisualItem item) {
        return renderType;
    }

    public void render(Graphics2D g, VisualItem item) {
        Shape shape = getShape(item);
        if (shape == null) {
            return;
        }
        Stroke oldStroke = g.getStroke();
        Stroke stroke = getStroke(item);
        if (stroke != null) {
            g.setStroke(stroke);
        }
        int type = getRenderType(item);
        if (type == RENDER_TYPE_FILL || type == RENDER_TYPE_DRAW_AND_FILL) {
            g.setPaint(item.getFillColor());
            g.fill(shape);
        }
        if (type == RENDER_TYPE_DRAW || type == RENDER_TYPE_DRAW_AND_FILL) {
            g.setPaint(item.getColor());
            g.draw(shape);
        }
        g.setStroke(oldStroke);
    }

    public Rectangle2D getBoundsRef(VisualItem item) {
        Shape shape = getShape(item);
        return shape == null ? new Rectangle2D.Double(item.getX(), item.getY(), 0, 0) : shape.getBounds2D();
    }
}
