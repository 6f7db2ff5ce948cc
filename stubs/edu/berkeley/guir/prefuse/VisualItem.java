// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.focus.FocusSet;
import edu.berkeley.guir.prefuse.graph.Entity;
import edu.berkeley.guir.prefuse.render.Renderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * The visual counterpart of a graph entity, kept by an {@link ItemRegistry}:
 * its location, colours, highlight and visual attributes. Entity attributes
 * are read through to the entity.
 */
public abstract class VisualItem {

    private final ItemRegistry registry;
    private final Entity entity;
    private final String itemClass;
    private final Map vizAttributes = new HashMap();
    private double x = Double.NaN;
    private double y = Double.NaN;
    private Paint color = Color.BLACK;
    private Paint fillColor = Color.WHITE;
    private final Font font = new Font("SansSerif", Font.PLAIN, 10);
    private boolean highlighted;
    private boolean interactive = true;

    VisualItem(ItemRegistry registry, Entity entity, String itemClass) {
        this.registry = registry;
        this.entity = entity;
        this.itemClass = itemClass;
    }

    public ItemRegistry getItemRegistry() {
        return registry;
    }

    public Entity getEntity() {
        return entity;
    }

    /** "node", "edge" or "aggregate". */
    public String getItemClass() {
        return itemClass;
    }

    public String getAttribute(String name) {
        return name == null ? null : entity.getAttribute(name);
    }

    public Object getVizAttribute(String name) {
        return vizAttributes.get(name);
    }

    public void setVizAttribute(String name, Object value) {
        vizAttributes.put(name, value);
    }

    public void removeVizAttribute(String name) {
        vizAttributes.remove(name);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Point2D getLocation() {
        return new Point2D.Double(x, y);
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Absolute bounds as drawn by the item's current renderer. */
    public Rectangle2D getBounds() {
        Renderer renderer = registry.getRendererFactory().getRenderer(this);
        if (renderer == null) {
            return new Rectangle2D.Double(x, y, 0, 0);
        }
        return (Rectangle2D) renderer.getBoundsRef(this).clone();
    }

    /** Whether the entity is in the registry's "default" focus set. */
    public boolean isFocus() {
        FocusSet focus = registry.getFocusManager().getFocusSet("default");
        return focus != null && focus.contains(entity);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public Paint getColor() {
        return color;
    }

    public void setColor(Paint color) {
        this.color = color;
    }

    public Paint getFillColor() {
        return fillColor;
    }

    public void setFillColor(Paint fillColor) {
        this.fillColor = fillColor;
    }

    public Font getFont() {
        return font;
    }
}
