/*
 * Marker subtype of the prefuse Action interface that adds no methods.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.graphicattrsassigners;

import edu.berkeley.guir.prefuse.action.Action;

public interface GraphicAttributesAssignerMUV extends Action {

}
