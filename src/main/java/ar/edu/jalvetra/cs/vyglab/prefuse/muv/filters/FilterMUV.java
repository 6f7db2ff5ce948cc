/*
 * Marker subtype of the prefuse Action interface that adds no methods.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.filters;

import edu.berkeley.guir.prefuse.action.Action;

public interface FilterMUV extends Action {

}
