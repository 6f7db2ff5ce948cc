/*
 * Abstract base for drawing controls that holds two optional prefuse activities which subclasses
 * can run at once. Each run helper does nothing while its activity is null.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.interaction.drawingcontrols;

import edu.berkeley.guir.prefuse.activity.Activity;

import java.awt.Graphics2D;

public abstract class DrawingControlMUV extends DrawingControlAdapterMUV {

	protected Activity repaintActivity = null;

	/**
	 * There is no setter for this activity here, so only subclasses can assign it.
	 */
	protected Activity activity = null;

	protected void runActivity() {
		if (activity != null) {
			activity.runNow();
		}
	}

	protected void runRepaintActivity() {
		if (repaintActivity != null) {
			repaintActivity.runNow();
		}
	}

	public void postPaintRenderControl(Graphics2D g) {
	}

	public void prePaintRenderControl(Graphics2D g) {
	}

	public Activity getRepaintActivity() {
		return repaintActivity;
	}

	public void setRepaintActivity(Activity repaintActivity) {
		this.repaintActivity = repaintActivity;
	}

}
