/*
 * Prefuse DefaultEdge subtype with no behaviour of its own; both constructors pass their nodes,
 * and the directed flag, straight to the matching superclass constructor.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities;

import edu.berkeley.guir.prefuse.graph.DefaultEdge;
import edu.berkeley.guir.prefuse.graph.Node;

public class DeLPNeckEdge extends DefaultEdge {

	public DeLPNeckEdge(Node n1, Node n2) {
		super(n1, n2);
	}

	public DeLPNeckEdge(Node n1, Node n2, boolean directed) {
		super(n1, n2, directed);
	}
}
