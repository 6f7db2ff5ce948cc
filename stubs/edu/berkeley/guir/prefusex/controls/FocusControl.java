// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.event.ControlAdapter;

/**
 * Base of the controls that change a focus set when an item is clicked
 * ccount times, and then run their activity. The subclass decides what a
 * click on an item of an allowed type (node items, unless set) does.
 */
public class FocusControl extends ControlAdapter {

    protected int ccount = 1;
    protected Activity activity;
    private Class[] itemTypes = { NodeItem.class };

    public void setFocusItemTypes(Class[] itemTypes) {
        this.itemTypes = itemTypes;
    }

    protected boolean isAllowedType(VisualItem item) {
        for (int i = 0; i < itemTypes.length; i++) {
            if (itemTypes[i].isInstance(item)) {
                return true;
            }
        }
        return false;
    }
}
