// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.focus.FocusSet;

import java.util.HashMap;
import java.util.Map;

/** The named focus sets of a registry. */
public class FocusManager {

    private final Map sets = new HashMap();

    /** The set stored under the key, or null. */
    public FocusSet getFocusSet(Object key) {
        return (FocusSet) sets.get(key);
    }

    public void putFocusSet(Object key, FocusSet set) {
        sets.put(key, set);
    }
}
