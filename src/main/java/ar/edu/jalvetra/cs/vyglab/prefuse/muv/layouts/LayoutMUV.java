/*
 * Root marker interface for these layouts: a prefuse Action that adds no methods.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts;

import edu.berkeley.guir.prefuse.action.Action;

public interface LayoutMUV extends Action {

}
