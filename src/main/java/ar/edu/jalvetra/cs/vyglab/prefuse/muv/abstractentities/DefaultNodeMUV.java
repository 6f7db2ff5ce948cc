/*
 * Adds two-way cluster membership to a prefuse graph node. Each node may point to one cluster node
 * and may hold a list of sub-nodes. The public methods keep both sides in step by calling
 * protected one-sided variants that change just one side. The sub-node list is created lazily and
 * stays null until the first member is added.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities;

import edu.berkeley.guir.prefuse.graph.DefaultNode;

import java.util.ArrayList;

public class DefaultNodeMUV extends DefaultNode{

	protected DefaultNodeMUV nodoCluster = null;
	protected ArrayList subNodos = null;
	
	public DefaultNodeMUV() {
		super();	
	}
	
	public void setNodoCluster(DefaultNodeMUV nc) {
		// A node cannot be its own cluster, so such a call is ignored.
		if (this == nc) return;
		if (nodoCluster == null){
			if (nc != null){
				nc.addSubNodo(this);
			} else {
				nodoCluster = null;
			}
		} else {
			// The node leaves the old cluster's list first, so it is never listed in two clusters
			// at once.
			nodoCluster.getSubNodos().remove(this);
			if (nc != null){
				nc.addSubNodoOnly(this);
				nodoCluster = nc;
			} else {
				nodoCluster = null;
			}
		}
	}
	
	public DefaultNodeMUV getNodoCluster() {
		return nodoCluster;
	}
	
	public ArrayList getSubNodos() {
		return subNodos;
	}
	
	public void addSubNodo(DefaultNodeMUV nodo) {
		if (nodo != this){
			if (subNodos == null){
				subNodos = new ArrayList();
			}
			if (!subNodos.contains(nodo)){
				// setNodoClusterOnly also removes the node from its previous cluster's list before
				// the node is added here.
				nodo.setNodoClusterOnly(this);
				subNodos.add(nodo);
			}
		}
	}
	
	protected void setNodoClusterOnly(DefaultNodeMUV nc) {
		if (this == nc) return;
		if (nodoCluster == null){
			nodoCluster = nc;
		} else {
			nodoCluster.getSubNodos().remove(this);
			nodoCluster = nc;
		}
	}
	
	protected void addSubNodoOnly(DefaultNodeMUV nodo) {
		if (nodo != this){
			if (subNodos == null){
				subNodos = new ArrayList();
			}
			if (!subNodos.contains(nodo)){
				subNodos.add(nodo);
			}
		}
	}	
	
	public void deleteSubNodo(DefaultNodeMUV nodo) {
		// Requires an earlier add on this node, because subNodos stays null until then.
		subNodos.remove(nodo);
		nodo.setNodoCluster(null);
	}
	
	public boolean isCluster() {
		if (subNodos == null || subNodos.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean isSubNode() {
		if (nodoCluster == null) {
			return false;
		} else {
			return true;
		}
	}	
}
