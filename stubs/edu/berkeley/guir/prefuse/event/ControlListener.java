// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.event;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/** Receives a Display's input: item events, and mouse events on the background. */
public interface ControlListener extends EventListener {

    void itemClicked(VisualItem item, MouseEvent e);

    void itemEntered(VisualItem item, MouseEvent e);

    void itemExited(VisualItem item, MouseEvent e);

    void mousePressed(MouseEvent e);

    void mouseDragged(MouseEvent e);

    void mouseReleased(MouseEvent e);
}
