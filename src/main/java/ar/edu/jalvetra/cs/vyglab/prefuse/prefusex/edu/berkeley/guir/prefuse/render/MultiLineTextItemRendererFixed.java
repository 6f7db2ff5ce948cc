/*
 * Draws several text attributes of a visual item, one entry each. addTextAttribute stores a
 * TextEntry holding the attribute name, a line limit and a font, and getText and getFont read that
 * entry back by its list index.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.MultiLineTextItemRenderer;

import java.awt.Font;

public class MultiLineTextItemRendererFixed extends MultiLineTextItemRenderer
 {

    public class TextEntry
    {

        public String name;
        public int maxlines;
        public Font font;

        public TextEntry(String n, int m, Font f)
        {
            name = n;
            maxlines = m;
            font = f;
        }
    }

    // guarda cada atributo de texto como un TextEntry propio
    public void addTextAttribute(String name)
    {
        // Each entry gets a one-line limit and whatever font the renderer holds at the moment of
        // this call.
        m_attrList.add(new TextEntry(name, 1, m_font));
    }

    protected String getText(VisualItem item, int entry)
    {
        return item.getAttribute(((TextEntry) m_attrList.get(entry)).name);
    }

    protected Font getFont(VisualItem item, int entry)
    {
        return ((TextEntry) m_attrList.get(entry)).font;
    }
}
