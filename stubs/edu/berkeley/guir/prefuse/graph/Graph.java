// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

import java.util.Iterator;

public interface Graph {

    /** The nodes in the order they were added. */
    Iterator getNodes();

    Iterator getEdges();

    boolean isDirected();

    void addNode(Node node);

    /** Adds the edge and lists it among the edges of its first node. */
    void addEdge(Edge edge);
}
