// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.action.filter;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;

/**
 * An action that decides which items exist. The subclasses make and remove
 * the items themselves; the base pass leaves every item as it is.
 */
public class Filter extends AbstractAction {

    /** The item class and flag are accepted for the callers' sake. */
    public Filter(String itemClass, boolean flag) {
    }

    /**
     * This stub ignores the item class and flag and does nothing; in prefuse the flag makes the
     * filter garbage-collect items of that class.
     */
    public void run(ItemRegistry registry, double frac) {
    }
}
