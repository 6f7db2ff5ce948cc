package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Avisa a la ventana del árbol que cambió el tamaño del panel de desplazamiento. */
public class ScrollPaneResizeListener extends ComponentAdapter {

	protected TreeDisplay treeDisplay;

	public ScrollPaneResizeListener(TreeDisplay treeDisplay) {
		this.treeDisplay = treeDisplay;
	}

	/**
	 * Only forwards the event; what a resize of the scroll pane changes is decided by
	 * TreeDisplay.ScrollPaneComponentResized.
	 */
	public void componentResized(ComponentEvent evt) {
		treeDisplay.ScrollPaneComponentResized(evt);
	}
}
