// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.event;

import edu.berkeley.guir.prefuse.activity.Activity;

/** Told when an activity starts and finishes; does nothing unless extended. */
public class ActivityAdapter {

    public void activityStarted(Activity activity) {
    }

    public void activityFinished(Activity activity) {
    }
}
