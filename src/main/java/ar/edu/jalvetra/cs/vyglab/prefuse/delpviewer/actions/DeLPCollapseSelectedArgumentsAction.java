/*
 * Collapses or expands selected argument nodes by editing the cluster focus set. The run method
 * fetches the selection set and the cluster set from the registry's focus manager by key. A
 * selected argument that is missing from the cluster set is added. An argument already present
 * instead loses its body-head sub-nodes and, where those are clustered, the literal sub-nodes
 * beneath them.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;
import edu.berkeley.guir.prefuse.focus.FocusSet;

import java.util.Iterator;

public class DeLPCollapseSelectedArgumentsAction extends AbstractAction {
	
	protected Object focusSetSelectionKey;
	protected Object focusSetClusterKey;

	public DeLPCollapseSelectedArgumentsAction() {
		// These are the same default keys as the expand action, so both edit the same two focus
		// sets unless a setter changes one.
		this.focusSetSelectionKey = "delp_Selection_Key";
		this.focusSetClusterKey = "delp_Cluster_Key";		
	}
	
	/* (non-Javadoc)
	 * @see edu.berkeley.guir.prefuse.action.AbstractAction#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
	 */
	public void run(ItemRegistry registry, double frac) {
		// Holding the registry lock keeps other code that synchronizes on the registry from
		// changing the focus sets mid-loop.
		synchronized (registry) {
			// Toma los Nodos seleccionados (rojo)
			FocusSet fss = registry.getFocusManager().getFocusSet(this.focusSetSelectionKey);
			// Toma los Nodos a expandir (verde)
			FocusSet fsc = registry.getFocusManager().getFocusSet(this.focusSetClusterKey);
			
			// Agrega al Cluster los argumentos que no estan; de los que estan, quita sus subnodos
			Iterator nodesIter = fss.iterator();
			while(nodesIter.hasNext()) {
				// Every selected item must be a DefaultNodeMUV, or this cast throws
				// ClassCastException; non-argument nodes are then skipped.
				DefaultNodeMUV node = (DefaultNodeMUV)nodesIter.next();
				
				if(node instanceof DeLPArgumentNode) {
					if (!fsc.contains(node)) {
						fsc.add(node);					
					}
					else {
						// Example: a first run on argument A adds only A; a second run removes A's
						// body-head children and their literals, while A itself stays in the set.
						Iterator subNodesIter = node.getSubNodos().iterator();
						while(subNodesIter.hasNext()) {
							// Each sub-node of an argument must be a DeLPBodyHeadNode, and each of
							// its sub-nodes a DeLPLiteralNode, or a cast throws.
							DeLPBodyHeadNode subNode = (DeLPBodyHeadNode)subNodesIter.next();

							fsc.remove(subNode);
						
							if(subNode.isCluster()) {
								Iterator subSubNodesIter = subNode.getSubNodos().iterator();
								while(subSubNodesIter.hasNext()) {
									DeLPLiteralNode subSubNode = (DeLPLiteralNode)subSubNodesIter.next();
		
									fsc.remove(subSubNode);
								}
							}
						}
					}
				}
			}
		}
	}
	
	public Object getFocusSetClusterKey() {
		return focusSetClusterKey;
	}
	
	public void setFocusSetClusterKey(Object focusSetClusterKey) {
		this.focusSetClusterKey = focusSetClusterKey;
	}
	
	public Object getFocusSetSelectionKey() {
		return focusSetSelectionKey;
	}
	
	public void setFocusSetSelectionKey(Object focusSetSelectionKey) {
		this.focusSetSelectionKey = focusSetSelectionKey;
	}

}
