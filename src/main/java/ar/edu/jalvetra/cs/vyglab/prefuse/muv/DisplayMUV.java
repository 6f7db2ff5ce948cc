/*
 * Lets drawing controls paint before and after the scene. Each control added through
 * addDrawingControlListener is registered as an ordinary control listener and also kept in a list.
 * prePaint and postPaint walk that list in insertion order, calling each control's pre- or
 * post-paint hook with the same Graphics2D.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.interaction.drawingcontrols.DrawingControlListenerMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.DisplayFixed;

import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.LinkedList;

public class DisplayMUV extends DisplayFixed {

	protected static final long serialVersionUID = 0;

	/**
	 * Holds only controls added through addDrawingControlListener, so controls registered with
	 * plain addControlListener never get these paint hooks.
	 */
	protected LinkedList drawingControlsList = new LinkedList();

	public DisplayMUV() {
		super();
	}

	public void addDrawingControlListener(DrawingControlListenerMUV ctrl) {
		super.addControlListener(ctrl);

		drawingControlsList.add(ctrl);
	}

	public void removeDrawingControlListener(DrawingControlListenerMUV ctrl) {
		// The control leaves the paint list and the listener registration together, so it stops
		// painting and stops receiving input at once.
		drawingControlsList.remove(ctrl);
		super.removeControlListener(ctrl);
	}

	protected void postPaint(Graphics2D g) {
		Iterator drawingCtrlsIter = drawingControlsList.iterator();
		while (drawingCtrlsIter.hasNext()) {
			((DrawingControlListenerMUV) drawingCtrlsIter.next())
					.postPaintRenderControl(g);
		}
	}

	protected void prePaint(Graphics2D g) {
		Iterator drawingCtrlsIter = drawingControlsList.iterator();
		while (drawingCtrlsIter.hasNext()) {
			((DrawingControlListenerMUV) drawingCtrlsIter.next())
					.prePaintRenderControl(g);
		}
	}
}
