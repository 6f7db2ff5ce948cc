/*
 * Replaces the selection focus set with every argument node in the registry's graph.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;
import edu.berkeley.guir.prefuse.focus.FocusSet;

import java.util.Iterator;

public class DeLPSelectAllArgumentsAction  extends AbstractAction {

	protected Object focusSetKey;

	public DeLPSelectAllArgumentsAction() {
		this.focusSetKey = "delp_Selection_Key";
	}	
	
	/* (non-Javadoc)
	 * @see edu.berkeley.guir.prefuse.action.AbstractAction#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
	 */
	public void run(ItemRegistry registry, double frac) {
		// The registry lock spans both the clear and the refill, so code synchronizing on it never
		// sees the set empty midway.
		synchronized (registry) {
			// Toma el preference set al cual agregarle los items
			FocusSet fs = registry.getFocusManager().getFocusSet(this.focusSetKey);

			// Vacia el preference set
			fs.clear();
			
			// Agrega todos al preference set
			Iterator nodesIter = registry.getGraph().getNodes();
			// Since the set was just cleared, it ends up holding only the graph's DeLPArgumentNode
			// instances, with all other nodes left out.
			while(nodesIter.hasNext()) {
				// Every graph node must be a DefaultNodeMUV, or this cast throws
				// ClassCastException before the remaining nodes are visited.
				DefaultNodeMUV node = (DefaultNodeMUV)nodesIter.next();
				
				if(node instanceof DeLPArgumentNode) {
					fs.add(node);					
				}
			}
			
		}		
	}
	
	public Object getFocusSetKey() {
		return focusSetKey;
	}
	
	public void setFocusSetKey(Object focusSetKey) {
		this.focusSetKey = focusSetKey;
	}	
	
	
}
