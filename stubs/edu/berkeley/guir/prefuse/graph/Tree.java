// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

public interface Tree {

    TreeNode getRoot();

    void setRoot(TreeNode root);

    void addChild(TreeNode parent, TreeNode child);
}
