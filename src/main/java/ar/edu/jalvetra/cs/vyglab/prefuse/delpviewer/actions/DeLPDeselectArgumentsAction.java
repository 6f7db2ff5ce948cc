/*
 * Empties the focus set found under its key. By default this is the selection set shared with the
 * other delpviewer actions, so no argument stays selected.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;
import edu.berkeley.guir.prefuse.focus.FocusSet;

public class DeLPDeselectArgumentsAction  extends AbstractAction {

	protected Object focusSetKey;

	public DeLPDeselectArgumentsAction() {
		this.focusSetKey = "delp_Selection_Key";
	}	
	
	/* (non-Javadoc)
	 * @see edu.berkeley.guir.prefuse.action.AbstractAction#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
	 */
	public void run(ItemRegistry registry, double frac) {
		// The registry lock stops other code that synchronizes on the registry from seeing a
		// half-updated set.
		synchronized (registry) {
			// Toma el focus set que se debe vaciar
			FocusSet fs = registry.getFocusManager().getFocusSet(this.focusSetKey);

			fs.clear();
		}		
	}
	
	public Object getFocusSetKey() {
		return focusSetKey;
	}
	
	public void setFocusSetKey(Object focusSetKey) {
		this.focusSetKey = focusSetKey;
	}	
	
	
}
