// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.action;

public abstract class AbstractAction implements Action {
}
