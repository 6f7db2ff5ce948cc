// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

/** A node or an edge: something that carries string attributes. */
public interface Entity {

    String getAttribute(String name);
}
