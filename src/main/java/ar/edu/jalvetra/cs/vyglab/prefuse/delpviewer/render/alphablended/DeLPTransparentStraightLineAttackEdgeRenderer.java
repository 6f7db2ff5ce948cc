package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.alphablended;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.DeLPStraightLineAttackEdgeRenderer;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * Clase que implementa el render de los edges de la aplicación. La diferencia con la clase padre es que dibuja los edges de forma transparente.
 * 
 */
public class DeLPTransparentStraightLineAttackEdgeRenderer extends DeLPStraightLineAttackEdgeRenderer {

	protected double alphaFactor = 0.3;

	/**
	 * @see edu.berkeley.guir.prefuse.render.AbstractShapeRenderer#render(java.awt.Graphics2D, edu.berkeley.guir.prefuse.VisualItem)
	 */
	@Override
	public void render(Graphics2D g, VisualItem item) {
		Composite oldComposite = g.getComposite();
		// The whole edge is blended over what is already drawn at alphaFactor opacity; with 0.3
		// that is 30% opacity. AlphaComposite rejects values outside 0 to 1.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) this.alphaFactor));
		super.render(g, item);
		// Restoring the previous composite keeps the transparency from carrying over to items
		// drawn afterwards with the same Graphics2D.
		g.setComposite(oldComposite);
	}

	public double getAlphaFactor() {
		return this.alphaFactor;
	}

	/**
	 * The value must stay within 0 to 1. It is checked only when render builds the AlphaComposite,
	 * not here.
	 */
	public void setAlphaFactor(double alphaFactor) {
		this.alphaFactor = alphaFactor;
	}
}
