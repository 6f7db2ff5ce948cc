// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.Node;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * An item drawn around a group of node items (those mapped to it with
 * {@link ItemRegistry#addMapping}). It is a NodeItem, but the registry keeps
 * it apart from the node items.
 */
public class AggregateItem extends NodeItem {

    final Collection entities = new LinkedHashSet();
    private NodeItem nodeItem;

    AggregateItem(ItemRegistry registry, Node node) {
        super(registry, node, "aggregate");
    }

    public Collection getEntities() {
        return entities;
    }

    public NodeItem getNodeItem() {
        return nodeItem;
    }

    public void setNodeItem(NodeItem nodeItem) {
        this.nodeItem = nodeItem;
    }
}
