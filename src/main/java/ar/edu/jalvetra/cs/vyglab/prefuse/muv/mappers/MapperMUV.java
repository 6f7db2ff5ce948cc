/*
 * Marker type for prefuse actions used as mappers; declares nothing beyond Action.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.mappers;

import edu.berkeley.guir.prefuse.action.Action;

public interface MapperMUV extends Action {
}
