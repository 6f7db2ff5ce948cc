// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

import java.util.Iterator;
import java.util.Map;

/** A graph node; its edges are the ones it starts (its first node is this node). */
public interface Node extends Entity {

    Map getAttributes();

    void setAttribute(String name, String value);

    Iterator getEdges();

    void addEdge(Edge edge);

    void removeEdge(Edge edge);
}
