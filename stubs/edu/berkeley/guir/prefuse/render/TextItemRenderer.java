// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.render;

/** Draws the text of one attribute, with no box, in the item's colour. */
public class TextItemRenderer extends MultiLineTextItemRenderer {

    public TextItemRenderer() {
        setRenderType(RENDER_TYPE_NONE);
    }

    public void setTextAttributeName(String name) {
        m_attrList.clear();
        addTextAttribute(name);
    }
}
