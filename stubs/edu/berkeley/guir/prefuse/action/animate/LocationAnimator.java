// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.action.animate;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.action.AbstractAction;

import java.awt.geom.Point2D;
import java.util.Iterator;

/** Moves each node item from its start to its end location by the pace. */
public class LocationAnimator extends AbstractAction {

    public void run(ItemRegistry registry, double frac) {
        for (Iterator it = registry.getNodeItems(); it.hasNext();) {
            NodeItem item = (NodeItem) it.next();
            Point2D start = item.getStartLocation();
            Point2D end = item.getEndLocation();
            if (frac >= 1.0) {
                item.setLocation(end.getX(), end.getY());
            } else {
                item.setLocation(start.getX() + frac * (end.getX() - start.getX()),
                        start.getY() + frac * (end.getY() - start.getY()));
            }
        }
    }
}
