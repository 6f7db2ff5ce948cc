// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultGraph implements Graph {

    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private boolean directed;

    public DefaultGraph(boolean directed) {
        this.directed = directed;
    }

    /** Empties the graph, taking its edges off their nodes, so it can be filled again. */
    public void reinit(boolean directed) {
        for (Iterator it = edges.iterator(); it.hasNext();) {
            Edge edge = (Edge) it.next();
            if (edge.getFirstNode() != null) {
                edge.getFirstNode().removeEdge(edge);
            }
        }
        nodes.clear();
        edges.clear();
        this.directed = directed;
    }

    public Iterator getNodes() {
        return nodes.iterator();
    }

    public Iterator getEdges() {
        return edges.iterator();
    }

    public boolean isDirected() {
        return directed;
    }

    public void addNode(Node node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
        }
    }

    public void addEdge(Edge edge) {
        if (!edges.contains(edge)) {
            edges.add(edge);
            edge.getFirstNode().addEdge(edge);
        }
    }
}
