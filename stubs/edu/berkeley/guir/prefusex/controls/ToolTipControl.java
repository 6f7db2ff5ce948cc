// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.event.ControlAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/** Shows the named attribute of the item under the pointer as the display's tooltip. */
public class ToolTipControl extends ControlAdapter {

    private final String attribute;

    public ToolTipControl(String attribute) {
        this.attribute = attribute;
    }

    public void itemEntered(VisualItem item, MouseEvent e) {
        ((JComponent) e.getSource()).setToolTipText(item.getAttribute(attribute));
    }

    public void itemExited(VisualItem item, MouseEvent e) {
        ((JComponent) e.getSource()).setToolTipText(null);
    }
}
