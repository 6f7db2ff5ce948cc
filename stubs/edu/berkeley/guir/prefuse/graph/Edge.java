// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

public interface Edge extends Entity {

    Node getFirstNode();

    Node getSecondNode();

    Node getAdjacentNode(Node node);
}
