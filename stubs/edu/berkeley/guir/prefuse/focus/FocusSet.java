// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.focus;

import edu.berkeley.guir.prefuse.graph.Entity;

import java.util.Iterator;

/** A set of entities in focus. */
public interface FocusSet {

    void add(Entity entity);

    void remove(Entity entity);

    boolean contains(Entity entity);

    void clear();

    Iterator iterator();
}
