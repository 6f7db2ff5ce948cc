// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.action.assignment;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.AbstractAction;

import java.awt.Paint;
import java.util.Iterator;

/** Gives every node, edge and aggregate item its colour and fill colour at once. */
public abstract class ColorFunction extends AbstractAction {

    public abstract Paint getColor(VisualItem item);

    public abstract Paint getFillColor(VisualItem item);

    public void run(ItemRegistry registry, double frac) {
        Iterator[] all = { registry.getNodeItems(), registry.getEdgeItems(), registry.getAggregateItems() };
        for (int i = 0; i < all.length; i++) {
            while (all[i].hasNext()) {
                VisualItem item = (VisualItem) all[i].next();
                item.setColor(getColor(item));
                item.setFillColor(getFillColor(item));
            }
        }
    }
}
