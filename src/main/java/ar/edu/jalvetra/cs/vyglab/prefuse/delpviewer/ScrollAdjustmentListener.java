package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Escucha las barras de desplazamiento de la vista principal: el rectangulo
 * del mapa de referencia sigue a la vista.
 */
public class ScrollAdjustmentListener implements AdjustmentListener {

	protected TreeDisplay treeDisplay;

	public ScrollAdjustmentListener(TreeDisplay treeDisplay) {
		this.treeDisplay = treeDisplay;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		treeDisplay.overviewDisplay.updateViewport();
	}
}
