/*
 * Focus control that runs its activity through runNow when one is set, with a focus-set key
 * starting as the string "default".
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefusex.controls.FocusControl;

public class FocusControlFixed extends FocusControl
{

    protected Object focusSetKey = "default";
    
    // ejecuta la actividad de inmediato
    protected void runActivity()
    { if ( activity != null )
                        activity.runNow();
    }
    
}
