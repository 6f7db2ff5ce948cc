package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.AbstractAction;

/**
 * Habilita los botones de la barra de herramientas de la ventana del árbol
 * una vez terminada la animación.
 */
public class SetEnableMainPrecarioButtonsAction extends AbstractAction {

	protected TreeDisplay treeDisplay;

	public SetEnableMainPrecarioButtonsAction(TreeDisplay treeDisplay) {
		this.treeDisplay = treeDisplay;
	}

	public void run(ItemRegistry registry, double frac) {
		treeDisplay.enableBotones(true);
	}
}
