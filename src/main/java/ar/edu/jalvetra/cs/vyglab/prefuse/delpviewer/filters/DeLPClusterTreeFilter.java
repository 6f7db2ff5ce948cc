/*
 * Builds, for each argument node and each dialectical tree node, a tree of visible items and
 * stores it as a visual attribute on that node's item. run walks every node item. For an argument,
 * findRootArgument locates the root body-head node and armarArbolArgumento grows the tree along
 * neck edges. For a dialectical tree node, findRootDialecticalTree locates the root argument and
 * armarArbolDeDialectica grows the tree along edges to other arguments. Each tree node holds its
 * item under "NodeItemAsoc", and when no root is found the stored tree is removed.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPNeckEdge;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.filters.FilterMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.util.GralAttrTreeNodeMUV;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.action.filter.Filter;
import edu.berkeley.guir.prefuse.graph.DefaultEdge;
import edu.berkeley.guir.prefuse.graph.DefaultTree;
import edu.berkeley.guir.prefuse.graph.Tree;
import edu.berkeley.guir.prefuse.graph.TreeNode;

import java.util.Iterator;
import java.util.LinkedList;

public class DeLPClusterTreeFilter extends Filter implements FilterMUV {

	/**
	 * Visual attribute name under which run stores each computed tree and removes a stale one, so
	 * any reader of the tree must use the same name.
	 */
	protected String treeStructureVizAttrName = "TreeStructure";

	public DeLPClusterTreeFilter() {
		super("aggregate", true);
	}

	public DeLPClusterTreeFilter(String treeStructureVizAttrName) {
		// Reuses the no-argument constructor for the superclass setup, then replaces the default
		// attribute name.
		this();
		this.treeStructureVizAttrName = treeStructureVizAttrName;
	}

	/**
	 * Returns the item of the first sub-node of argument that no neck edge points to, or null.
	 * Example: sub-nodes A, B, C with neck edges A to B and A to C give noRaices {B, C}, so A's
	 * item is returned.
	 */
	protected NodeItem findRootArgument(ItemRegistry registry,
			DeLPArgumentNode argument) {
		// Holds registry items, not model nodes, because the later contains check compares items.
		LinkedList noRaices = new LinkedList(); 
		for (Iterator edgeIter = registry.getEdgeItems(); edgeIter.hasNext();) {
			EdgeItem eitem = (EdgeItem) edgeIter.next();
			DefaultNodeMUV nodeNoRaiz = ((DefaultNodeMUV) ((NodeItem) eitem.getSecondNode()).getEntity());
			// Only neck edges that end inside this argument mark a non-root.
			if (nodeNoRaiz.isSubNode() 
					&& nodeNoRaiz.getNodoCluster()==argument
					&& eitem.getEntity() instanceof DeLPNeckEdge) {
				noRaices.addFirst(eitem.getSecondNode());
			}
		}
		

		// Cada Argumento es un cluster que no se encuentra habilitado hacia adentro, 
		// recorro cada uno de los nodos que lo componen y me quedo con el que no se 
		// encuentre en la lista de noRaices.
		for (Iterator nodos = argument.getSubNodos().iterator(); nodos.hasNext();) {
			DeLPBodyHeadNode node =  (DeLPBodyHeadNode) nodos.next();
			NodeItem nitem = registry.getNodeItem(node);
			// A sub-node without an item ends the search with null, even if later sub-nodes do
			// have items.
			if (nitem==null) {
				return null;
			}
			if (!noRaices.contains(nitem)) {
				return nitem ;
			}
		}
		return null;
	}

	/**
	 * Works on the model graph rather than on items, so noRaices holds model nodes. Only the first
	 * dialectical tree node found is used. Returns the item of its first argument that no edge
	 * targets, which is null if that argument has no item.
	 */
	protected NodeItem findRootDialecticalTree(ItemRegistry registry) {
		LinkedList noRaices = new LinkedList(); 
		DeLPDialecticalTreeNode dtreeNode = null;
		// busco el nodo que representa al arbol dialectico
		for (Iterator nodeIter = registry.getGraph().getNodes(); nodeIter.hasNext();) {
			DefaultNodeMUV nodo = (DefaultNodeMUV) nodeIter.next();
			if (nodo instanceof DeLPDialecticalTreeNode) {
				dtreeNode = ((DeLPDialecticalTreeNode) nodo);
				break;
			}
		}
		
		// Any edge that ends at an argument marks it as a non-root, whatever its source.
		for (Iterator edgeIter = registry.getGraph().getEdges(); edgeIter.hasNext();) {
			DefaultEdge edge = (DefaultEdge) edgeIter.next();
			DefaultNodeMUV nodoNoRaiz = ((DefaultNodeMUV) edge.getSecondNode());
			if (nodoNoRaiz instanceof DeLPArgumentNode) {
				noRaices.addFirst(edge.getSecondNode());
			}
		}

		// recorro cada uno de los argumentos que componen el arbol dialectico
		// y me quedo con el que no se encuentre en la lista de noRaices.
		for (Iterator nodos = dtreeNode.getSubNodos().iterator(); nodos.hasNext();) {
			DeLPArgumentNode node = (DeLPArgumentNode) nodos.next();
			if (!noRaices.contains(node)) {
				NodeItem nitem = registry.getNodeItem(node);
				return nitem;
			}
		}
		return null;
	}

	/**
	 * Recursively adds under rootTreeNode one child for each neck edge leaving a literal of raiz,
	 * then descends from that child. A non-cluster root adds nothing. The tree passed in is
	 * changed and returned, and the recursion ends only if the neck edges form no cycle.
	 */
	protected Tree armarArbolArgumento(ItemRegistry registry, NodeItem raiz, Tree parcialTree, TreeNode rootTreeNode) {
		DeLPBodyHeadNode raizAbs = (DeLPBodyHeadNode) raiz.getEntity();
		if (raizAbs.isCluster()) {
			for (Iterator literalesIter = raizAbs.getSubNodos().iterator(); literalesIter.hasNext();) {
				DeLPLiteralNode litNode = (DeLPLiteralNode) literalesIter.next();
				NodeItem nitemLit = registry.getNodeItem(litNode);
				for (Iterator edgesIter = nitemLit.getEdges(); edgesIter.hasNext();) {
					EdgeItem edge = (EdgeItem) edgesIter.next();
					NodeItem hijo = (NodeItem) edge.getSecondNode();
					if (edge.getEntity() instanceof DeLPNeckEdge) {
						GralAttrTreeNodeMUV hijoTreeNode = new GralAttrTreeNodeMUV();
						hijoTreeNode.setGralAttribute("NodeItemAsoc",hijo);
						parcialTree.addChild(rootTreeNode, hijoTreeNode);
						armarArbolArgumento(registry,hijo,parcialTree,hijoTreeNode);
					}
				} 
			}
		}
		return parcialTree;
	}

	
	/**
	 * Same recursion as armarArbolArgumento, but it follows the model edges of the argument. Each
	 * edge whose second node is an argument becomes a child that holds that argument's item.
	 */
	protected Tree armarArbolDeDialectica(ItemRegistry registry, NodeItem raiz, Tree parcialTree, TreeNode rootTreeNode) {
		DeLPArgumentNode raizAbs = (DeLPArgumentNode) raiz.getEntity();
		for(Iterator attackEdgesIter = raizAbs.getEdges(); attackEdgesIter.hasNext();) {
			DefaultEdge edge = (DefaultEdge) attackEdgesIter.next();
			DefaultNodeMUV nodo2 = (DefaultNodeMUV) edge.getSecondNode(); 
			if (nodo2 instanceof DeLPArgumentNode) {
				NodeItem hijo = registry.getNodeItem(nodo2);
				GralAttrTreeNodeMUV hijoTreeNode = new GralAttrTreeNodeMUV();
				hijoTreeNode.setGralAttribute("NodeItemAsoc",hijo);
				parcialTree.addChild(rootTreeNode, hijoTreeNode);
				armarArbolDeDialectica(registry,hijo,parcialTree,hijoTreeNode);
			}
		}
		return parcialTree;
	}
	
	public void run(ItemRegistry registry, double frac) {

		for (Iterator nodeItemsIter = registry.getNodeItems(); nodeItemsIter.hasNext();) {
			NodeItem nitem = (NodeItem) nodeItemsIter.next();
			DefaultNodeMUV node = (DefaultNodeMUV) nitem.getEntity();

			if (node instanceof DeLPArgumentNode) {
				
				NodeItem root = findRootArgument(registry,(DeLPArgumentNode) node);
				
				if (root!=null) {
					Tree arbolArg = new DefaultTree();
					GralAttrTreeNodeMUV rootTreeNode = new GralAttrTreeNodeMUV();
					rootTreeNode.setGralAttribute("NodeItemAsoc",root);
					arbolArg.setRoot(rootTreeNode);
					// The returned tree is the same object as arbolArg.
					arbolArg = armarArbolArgumento(registry,root,arbolArg,rootTreeNode);
					nitem.setVizAttribute(treeStructureVizAttrName, arbolArg);
				} else {
					// Clears a tree left by an earlier run, so an argument with no root carries no
					// stale structure.
					nitem.removeVizAttribute(treeStructureVizAttrName);
				}
			} else if (node instanceof DeLPDialecticalTreeNode) {
				// node is a Dialectical Tree node
				NodeItem root = findRootDialecticalTree(registry);
				if (root!=null) {
					Tree arbolDialec = new DefaultTree();
					GralAttrTreeNodeMUV rootTreeNode = new GralAttrTreeNodeMUV();
					rootTreeNode.setGralAttribute("NodeItemAsoc",root);
					arbolDialec.setRoot(rootTreeNode);
					arbolDialec = armarArbolDeDialectica(registry,root,arbolDialec,rootTreeNode);
					// guardo el arbol calculado
					nitem.setVizAttribute(treeStructureVizAttrName, arbolDialec);
				} else {
					nitem.removeVizAttribute(treeStructureVizAttrName);
				}
			}
		}

	}

}
