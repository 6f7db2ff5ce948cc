package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Avisa a la ventana del árbol que cambió el tamaño del mapa de referencia. */
public class OverviewDisplayResizeListener extends ComponentAdapter {

	protected TreeDisplay treeDisplay;

	public OverviewDisplayResizeListener(TreeDisplay treeDisplay) {
		this.treeDisplay = treeDisplay;
	}

	/**
	 * Only forwards the event; what a resize of the overview changes is decided by
	 * TreeDisplay.overviewDisplayComponentResized.
	 */
	public void componentResized(ComponentEvent evt) {
		treeDisplay.overviewDisplayComponentResized(evt);
	}
}
