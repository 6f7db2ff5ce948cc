/*
 * Prefuse action that, when run, turns user interaction on a fixed display on or off according to
 * the enable flag. It switches the cursor to match: the default cursor when enabling and the wait
 * cursor when disabling. The flag is read only at run time, so setEnable must be called before the
 * action runs to choose the state.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.actions;

import ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.DisplayFixed;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;

import java.awt.Cursor;

public class EnableDisplayInteractionsActionMUV extends AbstractAction {

	
	protected DisplayFixed display = null;
	protected boolean enable = true;
	
	public EnableDisplayInteractionsActionMUV(DisplayFixed disp) {
		super();
		display = disp;
		
	}

	/* (non-Javadoc)
	 * @see edu.berkeley.guir.prefuse.action.Action#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
	 */
	public void run(ItemRegistry registry, double frac) {
		
		if (enable){
			display.setCursor(Cursor.getDefaultCursor());
		} else {
			display.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		display.enableInteractions(enable);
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
