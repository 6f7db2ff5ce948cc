/*
 * Pairs ControlAdapter's empty callbacks with DrawingControlListenerMUV. Both paint hooks do
 * nothing, so subclasses override only the hooks they need.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.interaction.drawingcontrols;

import edu.berkeley.guir.prefuse.event.ControlAdapter;

import java.awt.Graphics2D;

public class DrawingControlAdapterMUV extends ControlAdapter implements 
		DrawingControlListenerMUV {

	public void prePaintRenderControl(Graphics2D g) {
	}

	public void postPaintRenderControl(Graphics2D g) {
	}

}
