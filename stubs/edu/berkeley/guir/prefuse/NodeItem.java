// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.Edge;
import edu.berkeley.guir.prefuse.graph.Node;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The visual item of a node. Besides its location it keeps the start and end
 * locations that a LocationAnimator moves it between, and the edge items of
 * the filtered graph that start at it.
 */
public class NodeItem extends VisualItem implements Node {

    private final Point2D start = new Point2D.Double(Double.NaN, Double.NaN);
    private final Point2D end = new Point2D.Double(Double.NaN, Double.NaN);
    private final List edges = new ArrayList();

    NodeItem(ItemRegistry registry, Node node, String itemClass) {
        super(registry, node, itemClass);
    }

    public Point2D getStartLocation() {
        return start;
    }

    public Point2D getEndLocation() {
        return end;
    }

    public void setStartLocation(double x, double y) {
        start.setLocation(x, y);
    }

    public void setEndLocation(double x, double y) {
        end.setLocation(x, y);
    }

    public void setStartLocation(Point2D p) {
        start.setLocation(p);
    }

    public void setEndLocation(Point2D p) {
        end.setLocation(p);
    }

    public Map getAttributes() {
        return ((Node) getEntity()).getAttributes();
    }

    public void setAttribute(String name, String value) {
        ((Node) getEntity()).setAttribute(name, value);
    }

    public Iterator getEdges() {
        return new ArrayList(edges).iterator();
    }

    public void addEdge(Edge edge) {
        if (!edges.contains(edge)) {
            edges.add(edge);
        }
    }

    public void removeEdge(Edge edge) {
        edges.remove(edge);
    }
}
