// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.action.assignment;

import edu.berkeley.guir.prefuse.action.AbstractAction;

/** An action that places items by setting their locations. */
public abstract class Layout extends AbstractAction {
}
