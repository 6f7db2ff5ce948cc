/*
 * Extends prefuse's ControlListener with a pre-paint hook and a post-paint hook, each receiving
 * the Graphics2D to draw with.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.interaction.drawingcontrols;

import edu.berkeley.guir.prefuse.event.ControlListener;

import java.awt.Graphics2D;

public interface DrawingControlListenerMUV extends ControlListener {

	public void prePaintRenderControl(Graphics2D g);
	public void postPaintRenderControl(Graphics2D g);
}
