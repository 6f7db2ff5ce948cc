// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

public class DefaultTree implements Tree {

    private TreeNode root;

    public TreeNode getRoot() {
        return root;
    }

    public void setRoot(TreeNode root) {
        this.root = root;
    }

    public void addChild(TreeNode parent, TreeNode child) {
        ((DefaultTreeNode) parent).children.add(child);
    }
}
