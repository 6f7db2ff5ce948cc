/*
 * Returns selected argument nodes to short labels by removing them from the full-label focus set,
 * undoing what the expand-label action adds under the same default keys. Only arguments that are
 * both selected and in the full-label set change. Other full-label entries stay as they are.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;
import edu.berkeley.guir.prefuse.focus.FocusSet;

import java.util.Iterator;

public class DeLPShrinkLabelOfSelectedArgumentsAction extends AbstractAction {
	
	protected Object focusSetSelectionKey;
	protected Object focusSetFullLabelKey;

	public DeLPShrinkLabelOfSelectedArgumentsAction() {
		this.focusSetSelectionKey = "delp_Selection_Key";
		// Changing either key through its setter makes this action work on a different set from
		// the expand-label action.
		this.focusSetFullLabelKey = "delp_FullLabel_Key";		
	}
	
	/* (non-Javadoc)
	 * @see edu.berkeley.guir.prefuse.action.AbstractAction#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
	 */
	public void run(ItemRegistry registry, double frac) {
		synchronized (registry) {
			// Toma los Nodos seleccionados (rojo)
			FocusSet fss = registry.getFocusManager().getFocusSet(this.focusSetSelectionKey);
			// Toma los Nodos con la etiqueta expandida
			FocusSet fsfl = registry.getFocusManager().getFocusSet(this.focusSetFullLabelKey);
			
			// Quita todos del preference set
			Iterator nodesIter = fss.iterator();
			while(nodesIter.hasNext()) {
				// Items in the selection set must be DefaultNodeMUV, or the cast throws; only
				// DeLPArgumentNode instances are removed.
				DefaultNodeMUV node = (DefaultNodeMUV)nodesIter.next();
				
				if(node instanceof DeLPArgumentNode) {
					fsfl.remove(node);
				}
			}
		}		
	}
	
	public Object getFocusSetFullLabelKey() {
		return focusSetFullLabelKey;
	}
	
	public void setFocusSetFullLabelKey(Object focusSetFullLabelKey) {
		this.focusSetFullLabelKey = focusSetFullLabelKey;
	}
	
	public Object getFocusSetSelectionKey() {
		return focusSetSelectionKey;
	}
	
	public void setFocusSetSelectionKey(Object focusSetSelectionKey) {
		this.focusSetSelectionKey = focusSetSelectionKey;
	}	
	

}
