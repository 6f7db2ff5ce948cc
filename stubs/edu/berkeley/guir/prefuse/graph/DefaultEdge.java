// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

import java.util.HashMap;
import java.util.Map;

public class DefaultEdge implements Edge {

    private final Node first;
    private final Node second;
    private final Map attributes = new HashMap();

    public DefaultEdge(Node first, Node second) {
        this(first, second, true);
    }

    /** Edges are kept with their first node whether directed or not. */
    public DefaultEdge(Node first, Node second, boolean directed) {
        this.first = first;
        this.second = second;
    }

    public String getAttribute(String name) {
        return (String) attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public Node getFirstNode() {
        return first;
    }

    public Node getSecondNode() {
        return second;
    }

    public Node getAdjacentNode(Node node) {
        return node == first ? second : first;
    }
}
