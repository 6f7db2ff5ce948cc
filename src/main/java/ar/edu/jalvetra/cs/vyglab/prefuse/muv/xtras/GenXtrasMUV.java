/*
 * Marks prefuse actions as a distinct type without adding any members.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.xtras;

import edu.berkeley.guir.prefuse.action.Action;

public interface GenXtrasMUV extends Action {
    
}
