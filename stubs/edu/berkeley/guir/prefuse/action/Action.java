// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.action;

import edu.berkeley.guir.prefuse.ItemRegistry;

/** One step of a pipeline, run on a registry with the pace (0 to 1) of its activity. */
public interface Action {

    void run(ItemRegistry registry, double frac);
}
