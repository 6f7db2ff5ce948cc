// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

/** A node of a {@link Tree}. */
public interface TreeNode {
}
