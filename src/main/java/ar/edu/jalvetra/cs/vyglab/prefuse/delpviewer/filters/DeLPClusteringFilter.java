package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.filters.FilterMUV;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.action.filter.Filter;
import edu.berkeley.guir.prefuse.focus.DefaultFocusSet;
import edu.berkeley.guir.prefuse.focus.FocusSet;
import edu.berkeley.guir.prefuse.graph.DefaultGraph;
import edu.berkeley.guir.prefuse.graph.Edge;
import edu.berkeley.guir.prefuse.graph.Graph;
import edu.berkeley.guir.prefuse.graph.Node;

import java.util.Iterator;

/**
 * Rebuilds the filtered graph from the nodes in the focus set under focusSetKey. Members get
 * items, and their edges leading out of the set are dropped. Non-members lose their item and edge
 * items. An edge is then added only when both of its ends still have items.
 */
public class DeLPClusteringFilter extends Filter implements FilterMUV {

	protected Object focusSetKey = "delp_Cluster_Key";

	public DeLPClusteringFilter() {
		super("aggregate", true);
	}

	public DeLPClusteringFilter(Object focusKey) {
		super("aggregate", true);
		focusSetKey = focusKey;
	}

	public void run(ItemRegistry registry, double frac) {
		// The set is created on the first run so the contains checks below always have a set. An
		// empty set removes every item.
		if (registry.getFocusManager().getFocusSet(focusSetKey) == null) {
			registry.getFocusManager().putFocusSet(focusSetKey,
					new DefaultFocusSet());
		}
		FocusSet fSet = registry.getFocusManager().getFocusSet(focusSetKey);

		// agregar los nodos dentro del cluster highlighteado
		Graph graph = registry.getGraph();

		Graph fgraph = registry.getFilteredGraph();
		// An existing DefaultGraph is cleared and reused. Any other kind of graph is replaced by a
		// new DefaultGraph with the same directedness.
		if (fgraph instanceof DefaultGraph) {
			((DefaultGraph) fgraph).reinit(graph.isDirected());
		} else {
			fgraph = new DefaultGraph(graph.isDirected());
		}

		/*
		 * Para cada nodo del modelo, veo si el nodo esta en el clusterFocusSet.
		 * Si esta en el clusterFocusSet mantengo el nodo en el filteredGraph,
		 * eliminando las aristas que de ese nodo que lo conecten con nodos
		 * fuera del clusterFocusSet. Caso contrario, si el nodo no esta en el
		 * clusterFocusSet, lo elimino del filteredGraph.
		 */
		double ex = 0;
		// ex and ey carry over between nodes and start at 0,0. A new item with an unknown end
		// location takes the last cluster location read.
		double ey = 0;
		boolean isNewItem = false;

		for (Iterator nodeIter = graph.getNodes(); nodeIter.hasNext();) {
			DefaultNodeMUV nodo = (DefaultNodeMUV) nodeIter.next();
			if (fSet.contains(nodo)) {
				isNewItem = false;
				NodeItem item = registry.getNodeItem(nodo);
				if (item == null) {
					item = registry.getNodeItem(nodo, true, true);
					isNewItem = true;
							
					// Filtered Body-Head nodes
					// should have start and end coords in the coordinate of its cluster
					// also, the nodes Literals inside the cluster
					if (Double.isNaN(item.getEndLocation().getX())
							|| Double.isNaN(item.getEndLocation().getY())) {
						item.setEndLocation(ex, ey);
					}
					// New body-head items start at their argument's end location, and literals
					// start at their grandparent's, so they appear to come out of the cluster.
					// That cluster must already have an item.
					if (nodo instanceof DeLPBodyHeadNode) {
						NodeItem nodeItemCluster = registry.getNodeItem(nodo
								.getNodoCluster());
					
						ex = nodeItemCluster.getEndLocation().getX();
						ey = nodeItemCluster.getEndLocation().getY();
						item.setEndLocation(ex, ey);
					} else if (nodo instanceof DeLPLiteralNode){
						NodeItem nodeItemCluster = registry.getNodeItem(nodo
								.getNodoCluster().getNodoCluster());
						ex = nodeItemCluster.getEndLocation().getX();
						ey = nodeItemCluster.getEndLocation().getY();
						item.setEndLocation(ex, ey);						
					}
					// A known start location is kept. Only NaN coordinates are replaced.
					if (Double.isNaN(item.getStartLocation().getX())
							|| Double.isNaN(item.getStartLocation().getY())) {
						item.setStartLocation(ex, ey);
					}
				}
				
				

				if (!isNewItem) {
					// registry.getNodeItem(nodo,true) is more forward than
					// registry.getNodeItem(nodo,true).isItemRegistered() == false
					item = registry.getNodeItem(nodo, true, true);
				}

				/*
				 * Proceso todas las aristas del nodito. Si ellos tiene una
				 * arista hacia afuera del cluster, elimino dicha arista.
				 */
				for (Iterator iterEdges = nodo.getEdges(); iterEdges.hasNext();) {
					Edge edge = (Edge) iterEdges.next();
					Node secondNode = edge.getSecondNode();

					// Only the second node is tested, so an edge arriving from outside the set is
					// not removed here.
					if (!fSet.contains(secondNode)) {
						EdgeItem edgeItem = registry.getEdgeItem(edge);
						if (edgeItem != null) {
							item.removeEdge(edgeItem);
							registry.removeItem(edgeItem);
						}
					}
				}
				// guardo el item filtrado (incluso tuviera todas sus aristas borradas)
				fgraph.addNode(item);
			} else {
				NodeItem item = registry.getNodeItem(nodo);
				if (item != null) {
					// tengo que borrar el nodo y todos sus ejes (por ahora unicamente)
					for (Iterator iterEdge = nodo.getEdges(); iterEdge
							.hasNext();) {
						Edge edge = (Edge) iterEdge.next();
						EdgeItem edgeItem = registry.getEdgeItem(edge);
						if (edgeItem!=null) {
						 registry.removeItem(edgeItem);
						}
					}
					registry.removeItem(item);
				}
			}
		}

		// recorro todos los nodos que tengo filterados para copiar ahora
		// las todas sus aristas de filterGraph
		for (Iterator nodeIter = registry.getNodeItems(); nodeIter.hasNext();) {
			NodeItem nitem = (NodeItem) nodeIter.next();
			DefaultNodeMUV nodo1 = (DefaultNodeMUV) nitem.getEntity();

			// recorro los ejes
			for (Iterator edgeIter = nodo1.getEdges(); edgeIter.hasNext();) {
				Edge edge = (Edge) edgeIter.next();
				DefaultNodeMUV nodo2 = (DefaultNodeMUV) edge
						.getAdjacentNode(nodo1);

				NodeItem nitem2 = registry.getNodeItem(nodo2);
				if (nitem2 != null) { // ambos nodos que componen la arista estan en
										// el grafo filtrado, agrego la arista en el
										// grafo filtrado
					EdgeItem eitem;

					// For argument clusters, the item of the first sub-node decides. If no such
					// item exists, the cluster is collapsed and the edge between clusters is
					// shown. Otherwise the edge item is removed, because the cluster's contents
					// are drawn instead. Every argument cluster must have at least one sub-node.
					if (nodo1 instanceof DeLPArgumentNode
							&& nodo2 instanceof DeLPArgumentNode
							&& nodo1.isCluster() 
							&& nodo2.isCluster()) {
						// ambos son cluster, debo verificar que no tenga hijos mas chicos
						NodeItem subNodo1 = null, subNodo2 = null;
						
						subNodo1 = registry.getNodeItem( (DefaultNodeMUV)nodo1.getSubNodos().iterator().next());
						subNodo2 = registry.getNodeItem( (DefaultNodeMUV)nodo2.getSubNodos().iterator().next());
						
						if ((subNodo1==null) && (subNodo2==null)) {
							// visualizo la arista porque estoy al nivel de
							// los clusters representantes de los argumentos
							eitem = registry.getEdgeItem(edge, true);
							// Edges between clusters and plain edges are added without
							// interaction.
							eitem.setInteractive(false);
							fgraph.addEdge(eitem);
						} else { // un cluster & algun nodo está afuera del cluster
							eitem = registry.getEdgeItem(edge, true);
							if (eitem!=null) {
								registry.removeItem(eitem);
							}
						}
					} else if (nodo1 instanceof DeLPArgumentNode && nodo1.isCluster()) {
						// nodo1 es cluster, debo verificar que no tenga hijos mas chicos
						NodeItem subNodo1 = null;
						subNodo1 = registry.getNodeItem( (DefaultNodeMUV)nodo1.getSubNodos().iterator().next());
						if (subNodo1==null) { 
							// visualizo la arista porque estoy al nivel de
							// los clusters representantes de los argumentos
							eitem = registry.getEdgeItem(edge, true);
							eitem.setInteractive(false);
							fgraph.addEdge(eitem);
						} else { // nodo1 es cluster y hay un subNodo suyo que está afuera
							eitem = registry.getEdgeItem(edge, true);
							if (eitem!=null) {
								registry.removeItem(eitem);
							}
						}
						
					} else if (nodo2 instanceof DeLPArgumentNode && nodo2.isCluster()) {
						//nodo2 es cluster, debo verificar que no tenga hijos mas chicos
						NodeItem subNodo2 = null;
						subNodo2 = registry.getNodeItem( (DefaultNodeMUV)nodo2.getSubNodos().iterator().next());
						if (subNodo2==null) { 
							// visualizo la arista porque estoy al nivel de
							// los clusters representantes de los argumentos
							eitem = registry.getEdgeItem(edge, true);
							eitem.setInteractive(false);
							fgraph.addEdge(eitem);
						} else { // nodo2 es cluster y hay un subNodo suyo que está afuera
							eitem = registry.getEdgeItem(edge, true);
							if (eitem!=null) {
								registry.removeItem(eitem);
							}
						}
					} else {
						eitem = registry.getEdgeItem(edge, true);
						eitem.setInteractive(false);
						fgraph.addEdge(eitem);
					}
				}
			}
		}
		// guardo el filteredGraph calculado
		registry.setFilteredGraph(fgraph);
		
		super.run(registry, frac);

	}

}
