// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.Edge;
import edu.berkeley.guir.prefuse.graph.Graph;
import edu.berkeley.guir.prefuse.graph.Node;
import edu.berkeley.guir.prefuse.render.RendererFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the visual items of a graph's entities: node, edge and aggregate
 * items, each made on request and kept in creation order until removed.
 * The iterators work on a copy, so items may be added or removed meanwhile.
 */
public class ItemRegistry {

    private final Graph graph;
    private Graph filteredGraph;
    private final Map nodeItems = new LinkedHashMap();
    private final Map edgeItems = new LinkedHashMap();
    private final Map aggregateItems = new LinkedHashMap();
    private final FocusManager focusManager = new FocusManager();
    private final List displays = new ArrayList();
    private RendererFactory rendererFactory;
    private Comparator comparator;

    /** The flag is accepted for the callers' sake and changes nothing here. */
    public ItemRegistry(Graph graph, boolean flag) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    public Graph getFilteredGraph() {
        return filteredGraph;
    }

    public void setFilteredGraph(Graph filteredGraph) {
        this.filteredGraph = filteredGraph;
    }

    public FocusManager getFocusManager() {
        return focusManager;
    }

    public RendererFactory getRendererFactory() {
        return rendererFactory;
    }

    public void setRendererFactory(RendererFactory rendererFactory) {
        this.rendererFactory = rendererFactory;
    }

    /** Orders the items for drawing: later ones are drawn on top. */
    public void setItemComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public synchronized NodeItem getNodeItem(Node node) {
        return (NodeItem) nodeItems.get(node);
    }

    /** The node's item, made (at an undefined location) if it has none; the flags change nothing. */
    public synchronized NodeItem getNodeItem(Node node, boolean create, boolean flag) {
        NodeItem item = getNodeItem(node);
        if (item == null && create) {
            item = new NodeItem(this, node, "node");
            nodeItems.put(node, item);
        }
        return item;
    }

    public synchronized EdgeItem getEdgeItem(Edge edge) {
        return (EdgeItem) edgeItems.get(edge);
    }

    public synchronized EdgeItem getEdgeItem(Edge edge, boolean create) {
        EdgeItem item = getEdgeItem(edge);
        if (item == null && create) {
            item = new EdgeItem(this, edge);
            edgeItems.put(edge, item);
        }
        return item;
    }

    public synchronized AggregateItem getAggregateItem(Node node) {
        return (AggregateItem) aggregateItems.get(node);
    }

    public synchronized AggregateItem getAggregateItem(Node node, boolean create, boolean flag) {
        AggregateItem item = getAggregateItem(node);
        if (item == null && create) {
            item = new AggregateItem(this, node);
            aggregateItems.put(node, item);
        }
        return item;
    }

    public synchronized Iterator getNodeItems() {
        return new ArrayList(nodeItems.values()).iterator();
    }

    public synchronized Iterator getEdgeItems() {
        return new ArrayList(edgeItems.values()).iterator();
    }

    public synchronized Iterator getAggregateItems() {
        return new ArrayList(aggregateItems.values()).iterator();
    }

    /** Forgets the item; an edge item is also taken off its first node item. */
    public synchronized void removeItem(VisualItem item) {
        Map items = item instanceof AggregateItem ? aggregateItems
                : item instanceof NodeItem ? nodeItems : edgeItems;
        if (items.get(item.getEntity()) == item) {
            items.remove(item.getEntity());
        }
        if (item instanceof EdgeItem && ((EdgeItem) item).getFirstNode() != null) {
            ((EdgeItem) item).getFirstNode().removeEdge((EdgeItem) item);
        }
    }

    /** Maps the item to the aggregate, which then draws around it. */
    public void addMapping(VisualItem item, AggregateItem aggregate) {
        aggregate.entities.add(item);
    }

    public void removeMappings(AggregateItem aggregate) {
        aggregate.entities.clear();
    }

    /** Tells the displays of this registry that items of the class changed. */
    public void touch(String itemClass) {
        repaint();
    }

    /** Repaints every display that shows this registry. */
    public void repaint() {
        for (Iterator it = new ArrayList(displays).iterator(); it.hasNext();) {
            ((Display) it.next()).repaint();
        }
    }

    void addDisplay(Display display) {
        displays.add(display);
    }

    /** All items, in drawing order. */
    synchronized List getItemsInOrder() {
        List items = new ArrayList(aggregateItems.values());
        items.addAll(edgeItems.values());
        items.addAll(nodeItems.values());
        if (comparator != null) {
            Collections.sort(items, comparator);
        }
        return items;
    }
}
