/*
 * Prefuse's RepaintAction, unchanged, tagged with the AnimatorMUV marker interface.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.animators;

import edu.berkeley.guir.prefuse.action.RepaintAction;

public class RepaintForAnimationMUV extends RepaintAction implements AnimatorMUV{

}
