// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.focus;

import edu.berkeley.guir.prefuse.graph.Entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultFocusSet implements FocusSet {

    private final Set entities = new LinkedHashSet();

    public void add(Entity entity) {
        entities.add(entity);
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }

    public boolean contains(Entity entity) {
        return entities.contains(entity);
    }

    public void clear() {
        entities.clear();
    }

    public Iterator iterator() {
        return new ArrayList(entities).iterator();
    }
}
