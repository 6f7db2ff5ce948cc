// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws one line of text per text attribute inside a box around the item's
 * location, filled and outlined as the render type says. Each line's text and
 * font come from {@link #getText} and {@link #getFont}, which subclasses may
 * override, and the box is sized from them.
 */
public class MultiLineTextItemRenderer extends ShapeRenderer {

    /** Horizontal alignment of the box: its left edge, right edge or centre at the item's x. */
    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_RIGHT = 1;
    private static final int ALIGN_CENTER = 2;

    /** Measures text as the Display draws it, at any zoom. */
    protected static final Graphics2D DEFAULT_GRAPHICS =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    static {
        DEFAULT_GRAPHICS.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    protected List m_attrList = new ArrayList();
    protected Font m_font = new Font("SansSerif", Font.PLAIN, 10);
    protected int m_horizBorder = 3;
    protected int m_vertBorder = 2;
    private int hAlign = ALIGN_CENTER;
    private int arcWidth;
    private int arcHeight;

    public MultiLineTextItemRenderer() {
        setRenderType(RENDER_TYPE_DRAW_AND_FILL);
    }

    public void addTextAttribute(String name) {
        m_attrList.add(name);
    }

    public int getNumEntries() {
        return m_attrList.size();
    }

    /** 0: left edge at x, 1: right edge at x, 2: centred on x. */
    public void setHorizontalAlignment(int align) {
        hAlign = align;
    }

    public void setRoundedCorner(int arcWidth, int arcHeight) {
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    protected String getText(VisualItem item, int entry) {
        return item.getAttribute((String) m_attrList.get(entry));
    }

    protected Font getFont(VisualItem item, int entry) {
        return m_font;
    }

    protected Shape getRawShape(VisualItem item) {
        double w = 0;
        double h = 0;
        for (int i = 0; i < getNumEntries(); i++) {
            FontMetrics fm = DEFAULT_GRAPHICS.getFontMetrics(getFont(item, i));
            String text = getText(item, i);
            if (text != null) {
                w = Math.max(w, fm.stringWidth(text));
                h += fm.getHeight();
            }
        }
        w += 2 * m_horizBorder;
        h += 2 * m_vertBorder;
        double x = hAlign == ALIGN_LEFT ? item.getX() : hAlign == ALIGN_RIGHT ? item.getX() - w : item.getX() - w / 2;
        return new RoundRectangle2D.Double(x, item.getY() - h / 2, w, h, arcWidth, arcHeight);
    }

    /** The box, then the lines in the item's colour. */
    public void render(Graphics2D g, VisualItem item) {
        super.render(g, item);
        Rectangle2D box = getShape(item).getBounds2D();
        double y = box.getY() + m_vertBorder;
        for (int i = 0; i < getNumEntries(); i++) {
            Font font = getFont(item, i);
            FontMetrics fm = DEFAULT_GRAPHICS.getFontMetrics(font);
            String text = getText(item, i);
            if (text != null) {
                g.setPaint(item.getColor());
                g.setFont(font);
                g.drawString(text, (float) (box.getX() + m_horizBorder), (float) (y + fm.getAscent()));
                y += fm.getHeight();
            }
        }
    }
}
