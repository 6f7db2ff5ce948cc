/*
 * Draws an aggregate's rounded bounding box semi-transparently: render installs a source-over
 * alpha composite, lets the inherited renderer draw, then restores the saved composite so later
 * drawing on the same context is unaffected.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates.alphablended;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates.RoundBoundingBoxAggregateRendererMUV;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

public class TransparentRoundBoundingBoxAggregateRendererMUV extends
    RoundBoundingBoxAggregateRendererMUV {

  /**
   * Opacity for the composite; AlphaComposite.getInstance throws for values outside 0 to 1, which
   * surfaces during render rather than in the setter.
   */
  protected double alphaFactor = 0.7 ;

  public TransparentRoundBoundingBoxAggregateRendererMUV(double padding) {
    super(padding) ;
  }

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

  public void setAlphaFactor(double alphaFactor) {
    this.alphaFactor = alphaFactor ;
  }
}
