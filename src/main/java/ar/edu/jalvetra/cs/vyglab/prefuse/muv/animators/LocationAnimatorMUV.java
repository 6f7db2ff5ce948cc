/*
 * Prefuse's LocationAnimator, unchanged, tagged with the AnimatorMUV marker interface.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.animators;

import edu.berkeley.guir.prefuse.action.animate.LocationAnimator;

public class LocationAnimatorMUV extends LocationAnimator implements AnimatorMUV {

}
