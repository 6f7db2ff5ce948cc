// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.event;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.event.MouseEvent;

/** A ControlListener that does nothing, to extend. */
public class ControlAdapter implements ControlListener {

    public void itemClicked(VisualItem item, MouseEvent e) {
    }

    public void itemEntered(VisualItem item, MouseEvent e) {
    }

    public void itemExited(VisualItem item, MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
}
