/*
 * Prefuse action that, when run, enables or disables an AWT component according to the enable
 * flag. It sets the cursor to match: the default cursor when enabling and the wait cursor when
 * disabling. The flag is read only inside run, so setEnable must come before the action runs for
 * the change to apply.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.actions;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;

import java.awt.Component;
import java.awt.Cursor;

public class SetEnableComponentActionMUV extends AbstractAction {

	
	protected Component componente = null;
	protected boolean enable = true;
	
	public SetEnableComponentActionMUV(Component comp) {
		super();
		componente = comp;
		
	}

	/* (non-Javadoc)
	 * @see edu.berkeley.guir.prefuse.action.Action#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
	 */
	public void run(ItemRegistry registry, double frac) {
		
		if (enable){
			componente.setCursor(Cursor.getDefaultCursor());
		} else {
			componente.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		componente.setEnabled(enable);
	}
	
	
	/**
	 * @return Returns the enable.
	 */
	public boolean isEnable() {
		return enable;
	}
	/**
	 * @param enable The enable to set.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
		
	}
	
	
	
}
