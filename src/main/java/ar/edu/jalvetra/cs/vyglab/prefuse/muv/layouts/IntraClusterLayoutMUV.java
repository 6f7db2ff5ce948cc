/*
 * Abstract layout built on the project's extended Layout that keeps the cluster NodeItem it works
 * inside. The field stays null until a caller sets it. The multi-level layout sets it right before
 * each run.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts;

import ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.action.assignment.Layout;

import edu.berkeley.guir.prefuse.NodeItem;

/**
 * Layout que trabaja dentro de un nodo principal, usualmente un cluster.
 */
public abstract class IntraClusterLayoutMUV extends Layout implements ScreenCoordLayoutMUV {
    protected NodeItem clusterNodeItem = null;

    public NodeItem getClusterNodeItem() {
        return clusterNodeItem;
    }

    public void setClusterNodeItem(NodeItem clusterNode) {
        this.clusterNodeItem = clusterNode;
    }
}
