// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.Edge;
import edu.berkeley.guir.prefuse.graph.Node;

/** The visual item of an edge; its nodes are the node items of the edge's nodes. */
public class EdgeItem extends VisualItem implements Edge {

    EdgeItem(ItemRegistry registry, Edge edge) {
        super(registry, edge, "edge");
    }

    public Node getFirstNode() {
        return getItemRegistry().getNodeItem(((Edge) getEntity()).getFirstNode());
    }

    public Node getSecondNode() {
        return getItemRegistry().getNodeItem(((Edge) getEntity()).getSecondNode());
    }

    public Node getAdjacentNode(Node node) {
        return node == getFirstNode() ? getSecondNode() : getFirstNode();
    }
}
