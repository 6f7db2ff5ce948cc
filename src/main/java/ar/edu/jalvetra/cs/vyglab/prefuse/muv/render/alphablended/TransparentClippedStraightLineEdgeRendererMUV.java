package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.alphablended;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.ClippedStraightLineEdgeRendererMUV;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * Represents the edges using alpha blended clipped edge renderer which draws a
 * straight line that ends outside the relevant nodes.
 */
public class TransparentClippedStraightLineEdgeRendererMUV extends
    ClippedStraightLineEdgeRendererMUV {

  protected double alphaFactor = 0.3 ;

  /**
   * The composite is swapped only around super.render, so later items draw with the caller's
   * composite.
   */
  public void render(Graphics2D g , VisualItem item) {
    Composite originalComposite = g.getComposite() ;

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER ,
        (float)alphaFactor)) ;

    super.render(g , item) ;

    g.setComposite(originalComposite) ;
  }

  public double getAlphaFactor() {
    return alphaFactor ;
  }

  /**
   * The value is used as a float alpha at render time; AlphaComposite.getInstance throws for
   * values outside 0.0 to 1.0.
   */
  public void setAlphaFactor(double alphaFactor) {
    this.alphaFactor = alphaFactor ;
  }
}
