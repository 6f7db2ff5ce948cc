// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.activity;

import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

/**
 * Runs the queued activities. A run is put on the Swing event queue when it
 * is asked for, and a background thread waits for the later steps of the
 * runs that last; each time, every step that is due runs on the event thread,
 * in queue order, including those of activities queued meanwhile. So a chain
 * of activities of no duration runs in one go, and items are only ever
 * changed where they are painted.
 */
final class ActivityManager extends Thread {

    private static ActivityManager instance;

    /** A queued run of an activity. */
    private static final class Run {
        final Activity activity;
        long due;
        long begun = -1;

        Run(Activity activity, long due) {
            this.activity = activity;
            this.due = due;
        }
    }

    private final LinkedList queue = new LinkedList();

    private ActivityManager() {
        super("prefuse activities");
        setDaemon(true);
    }

    static synchronized void schedule(Activity activity, long due) {
        if (instance == null) {
            instance = new ActivityManager();
            instance.start();
        }
        synchronized (instance) {
            instance.queue.add(new Run(activity, due));
            instance.notifyAll();
        }
        // a run due now goes on the event queue at once, ahead of later events
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                instance.runDueSteps();
            }
        });
    }

    public void run() {
        while (true) {
            try {
                synchronized (this) {
                    long next = nextDue();
                    if (next == Long.MAX_VALUE) {
                        wait();
                        continue;
                    }
                    long wait = next - System.currentTimeMillis();
                    if (wait > 0) {
                        wait(wait);
                        continue;
                    }
                }
                // Steps run on the Swing event thread in this stub, unlike prefuse, whose activity
                // thread runs each step itself.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        runDueSteps();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized long nextDue() {
        long next = Long.MAX_VALUE;
        for (Iterator it = queue.iterator(); it.hasNext();) {
            next = Math.min(next, ((Run) it.next()).due);
        }
        return next;
    }

    /** The first queued run that is due: a new one at once, a running one if due when the drain began. */
    private synchronized Run firstDue(long began) {
        for (Iterator it = queue.iterator(); it.hasNext();) {
            Run run = (Run) it.next();
            if (run.due <= (run.begun < 0 ? System.currentTimeMillis() : began)) {
                return run;
            }
        }
        return null;
    }

    private void runDueSteps() {
        long began = System.currentTimeMillis();
        for (Run run = firstDue(began); run != null; run = firstDue(began)) {
            Activity activity = run.activity;
            long now = System.currentTimeMillis();
            try {
                if (run.begun < 0) {
                    run.begun = now;
                    activity.fire(true);
                }
                long elapsed = Math.min(now - run.begun, activity.getDuration());
                activity.run(elapsed);
                if (elapsed >= activity.getDuration()) {
                    remove(run);
                    activity.fire(false);
                } else {
                    run.due = now + Math.max(1, activity.getStepTime());
                }
            } catch (RuntimeException e) {
                remove(run);
                e.printStackTrace();
            }
        }
    }

    private synchronized void remove(Run run) {
        queue.remove(run);
    }
}
