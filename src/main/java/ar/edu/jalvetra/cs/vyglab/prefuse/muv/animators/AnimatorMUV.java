/*
 * Marker subtype of the prefuse Action interface that declares no methods of its own.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.animators;

import edu.berkeley.guir.prefuse.action.Action;

public interface AnimatorMUV extends Action {

}
