/*
 * Lays out a nested cluster hierarchy by handing each cluster to the size-aware intra-cluster
 * layout registered for its node class. run finds the first top-level cluster and walks its
 * hierarchy twice. The first walk is bottom-up, so each cluster is sized after its sub-clusters.
 * The second is top-down, so each cluster is placed before its contents. Last, each node item's
 * end location becomes its start and its current location becomes its new end.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.ScreenCoordLayoutMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.action.assignment.Layout;

import java.util.Hashtable;
import java.util.Iterator;

public class MultiLevelClusteredNoOverlappedLayout extends Layout implements
		ScreenCoordLayoutMUV {

	/**
	 * Keyed by the exact node class, because lookup uses getClass(). Every cluster class reached
	 * needs its own entry; a superclass entry does not match.
	 */
	protected Hashtable layoutMap = new Hashtable();

	/**
	 * Only DefaultNodeMUV subtypes are accepted. Any other class prints an error and leaves the
	 * map unchanged. Registering the same class again replaces its layout.
	 */
	public void addIntraClusterLayout(Class clase,
			IntraClusterSizeAwareLayoutMUV layout) {
		if (DefaultNodeMUV.class.isAssignableFrom(clase)) {
			layoutMap.put(clase, layout);
		} else {
			System.err.println("MultiLevelCLusteredNoOverlappedLayout error: "
					+ "No se puede asociar un layout intra-cluster a una "
					+ "clase que no es nodo abstracto.");
		}
	}

	public void removeIntraClusterLayout(Class clase) {
		layoutMap.remove(clase);
	}

	protected void doDeepClusteredLayoutPosOrden(ItemRegistry registry,
			DefaultNodeMUV clusterNode, double frac) {
		// Recursion stops at non-cluster nodes and at clusters with no registry item, so their
		// descendants are not laid out.
		if (clusterNode.isCluster()) {
			NodeItem clusterNodeItem = registry.getNodeItem(clusterNode);

			if (clusterNodeItem != null) { // que el nodo NO esté filtrado
				// primero layoutearía los hijos del nodo.
				Iterator subNodosIter = clusterNode.getSubNodos().iterator();
				while (subNodosIter.hasNext()) {
					DefaultNodeMUV subNodo = (DefaultNodeMUV) subNodosIter
							.next();
					doDeepClusteredLayoutPosOrden(registry, subNodo, frac);
				}

				// y después al cluster
				IntraClusterSizeAwareLayoutMUV layout = (IntraClusterSizeAwareLayoutMUV) layoutMap
						.get(clusterNode.getClass());
				// One layout instance serves every cluster of its class, so its cluster item must
				// be reset before each run.
				layout.setClusterNodeItem(clusterNodeItem);
				layout.run(registry, frac);
			}
		}
	}

	protected void doDeepClusteredLayoutPreOrden(ItemRegistry registry,
			DefaultNodeMUV clusterNode, double frac) {
		if (clusterNode.isCluster()) {
			NodeItem clusterNodeItem = registry.getNodeItem(clusterNode);

			if (clusterNodeItem != null) { // que el nodo NO esté filtrado
				// primero layoutearía el cluster.
				IntraClusterSizeAwareLayoutMUV layout = (IntraClusterSizeAwareLayoutMUV) layoutMap
						.get(clusterNode.getClass());
				layout.setClusterNodeItem(clusterNodeItem);
				// This pass recomputes each cluster before its sub-nodes. The sub-node boxes
				// stored by the first pass are read back through the bounding-box attribute.
				layout.run(registry, frac);

				// ahora sus hijos
				Iterator subNodosIter = clusterNode.getSubNodos().iterator();
				while (subNodosIter.hasNext()) {
					DefaultNodeMUV subNodo = (DefaultNodeMUV) subNodosIter
							.next();
					doDeepClusteredLayoutPreOrden(registry, subNodo, frac);
				}
			}
		}
	}

	public void run(ItemRegistry registry, double frac) {
		DefaultNodeMUV mainCluster = null;
		Iterator nodosAbs = registry.getGraph().getNodes();
		while (nodosAbs.hasNext()) {
			mainCluster = (DefaultNodeMUV) nodosAbs.next();
			// Only a cluster that is not itself a sub-node qualifies. The reset below leaves
			// mainCluster null when no node matches.
			if (mainCluster.isCluster() && !mainCluster.isSubNode()) {
				break;
			}
			mainCluster = null;
		}

		// With no top-level cluster, no layout runs, but locations are still shifted below.
		if (mainCluster != null) {
			doDeepClusteredLayoutPosOrden(registry, mainCluster, frac);
			doDeepClusteredLayoutPreOrden(registry, mainCluster, frac);
		}

		// Paso endLocation a startLocation y la ubicación actual a endLocation.
		Iterator nitemIter = registry.getNodeItems();
		while (nitemIter.hasNext()) {
			NodeItem nitem = (NodeItem) nitemIter.next();
			// Order matters: the start must take the previous end before the end is overwritten
			// with the location just computed.
			nitem.setStartLocation(nitem.getEndLocation());
			nitem.setEndLocation(nitem.getLocation());
		}
	}
}
