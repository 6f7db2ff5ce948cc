// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.activity;

import edu.berkeley.guir.prefuse.event.ActivityAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Something that runs for a duration, a step every stepTime milliseconds,
 * with a pace that goes from 0 to 1 and ends at 1; an activity of no
 * duration runs one step. Activities are queued, in the order they are asked
 * to run, by the ActivityManager's background thread, which runs their steps
 * on the Swing event thread.
 */
public abstract class Activity {

    private final long duration;
    private final long stepTime;
    private final long startTime;
    private final List listeners = new ArrayList();

    /** Nothing is scheduled yet: {@link #run()} or {@link #runNow()} start it. */
    protected Activity(long duration, long stepTime, long startTime) {
        this.duration = duration;
        this.stepTime = stepTime;
        this.startTime = startTime;
    }

    /** One step, the time since this run began. */
    protected abstract void run(long elapsedTime);

    protected double getPace(long elapsedTime) {
        return duration == 0 ? 1.0 : Math.min(1.0, Math.max(0.0, elapsedTime / (double) duration));
    }

    /** Queues a run, at the start time if that is still to come. */
    public void run() {
        ActivityManager.schedule(this, Math.max(startTime, System.currentTimeMillis()));
    }

    /** Queues a run to begin at once. */
    public void runNow() {
        ActivityManager.schedule(this, System.currentTimeMillis());
    }

    /** Runs this activity every time the other one finishes. */
    public void alwaysRunAfter(Activity before) {
        before.addActivityListener(new ActivityAdapter() {
            public void activityFinished(Activity activity) {
                Activity.this.run();
            }
        });
    }

    public void addActivityListener(ActivityAdapter listener) {
        listeners.add(listener);
    }

    long getDuration() {
        return duration;
    }

    long getStepTime() {
        return stepTime;
    }

    void fire(boolean started) {
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
            ActivityAdapter listener = (ActivityAdapter) it.next();
            if (started) {
                listener.activityStarted(this);
            } else {
                listener.activityFinished(this);
            }
        }
    }
}
