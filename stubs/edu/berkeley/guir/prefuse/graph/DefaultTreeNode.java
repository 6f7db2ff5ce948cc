// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultTreeNode implements TreeNode {

    final List children = new ArrayList();

    /** The children in the order they were added. */
    public Iterator getChildren() {
        return children.iterator();
    }
}
