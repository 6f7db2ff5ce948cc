// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.activity;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.Action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An activity that runs its actions on its registry, in the order they were added. */
public class ActionList extends Activity {

    private final ItemRegistry registry;
    private final List actions = new ArrayList();

    /** Runs its actions once each time it is run. */
    public ActionList(ItemRegistry registry) {
        this(registry, 0, 0, System.currentTimeMillis());
    }

    public ActionList(ItemRegistry registry, long duration, long stepTime, long startTime) {
        super(duration, stepTime, startTime);
        this.registry = registry;
    }

    public int size() {
        return actions.size();
    }

    public void add(Action action) {
        actions.add(action);
    }

    public void add(int i, Action action) {
        actions.add(i, action);
    }

    public Action get(int i) {
        return (Action) actions.get(i);
    }

    public boolean remove(Action action) {
        return actions.remove(action);
    }

    public Action remove(int i) {
        return (Action) actions.remove(i);
    }

    public void run(ItemRegistry registry, double frac) {
        for (Iterator it = new ArrayList(actions).iterator(); it.hasNext();) {
            ((Action) it.next()).run(registry, frac);
        }
    }

    protected void run(long elapsedTime) {
        run(registry, getPace(elapsedTime));
    }
}
