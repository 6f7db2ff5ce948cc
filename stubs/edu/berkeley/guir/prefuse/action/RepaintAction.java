// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.action;

import edu.berkeley.guir.prefuse.ItemRegistry;

/** Repaints every display of the registry. */
public class RepaintAction extends AbstractAction {

    public void run(ItemRegistry registry, double frac) {
        registry.repaint();
    }
}
