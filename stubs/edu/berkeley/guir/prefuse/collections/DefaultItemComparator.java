// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.collections;

import edu.berkeley.guir.prefuse.VisualItem;

import java.util.Comparator;

/** Orders items by their score, lowest first: those drawn last come out on top. */
public abstract class DefaultItemComparator implements Comparator {

    protected abstract int score(VisualItem item);

    public int compare(Object a, Object b) {
        return Integer.compare(score((VisualItem) a), score((VisualItem) b));
    }
}
