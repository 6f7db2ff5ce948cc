/*
 * Places the visible sub-nodes of a cluster side by side in one row at y=0, sizing each by its
 * stored box or by its renderer bounds. It then shifts the row so the row is centred horizontally.
 * Without a cluster item it lays out every node of the graph and stores no box. With a cluster
 * item it stores on the cluster a box at least as large as the row.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Layout de nodos donde estos se disponen en línea horizontal y sin
 * superposición, centrados en (0,0).
 */

public class HorizontalLinearNoOverlappedLayoutMUV extends
		IntraClusterSizeAwareLayoutMUV {
	protected double horizontalSpacing = 0; // espacio entre nodos y nodos

	/**
	 * Right edge of the row built so far. After the loop it holds the total width, spacing
	 * included.
	 */
	protected double lastXPos = 0;

	protected double maxHeight = 0;

	/**
	 * The centring loop drains this list, so while nodes are being placed an empty list marks the
	 * first visible node.
	 */
	protected LinkedList nodosACentrar = new LinkedList();

	public void run(ItemRegistry registry, double frac) {
		lastXPos = 0;
		maxHeight = 0;

		Iterator nodeIter = null;
		if (clusterNodeItem != null) {
			DefaultNodeMUV clusterNode = (DefaultNodeMUV) clusterNodeItem
					.getEntity();
			nodeIter = clusterNode.getSubNodos().iterator();
		}
		else {
			nodeIter = registry.getGraph().getNodes();
		}
		while (nodeIter.hasNext()) {
			DefaultNodeMUV nodeMUV = (DefaultNodeMUV) nodeIter.next();
			NodeItem nitem = registry.getNodeItem(nodeMUV);
			// Nodes with no item in the registry are skipped and leave no gap in the row.
			if (nitem != null) {
				Rectangle2D r = getBoundingBoxAssociatedInfo(registry, nitem);
				double nodeWidth = r.getWidth();
				double nodeHeight = r.getHeight();

				if (nodeHeight > maxHeight) {
					maxHeight = nodeHeight;
				}
				if (!nodosACentrar.isEmpty()) { // espacio solo entre nodos visibles
					lastXPos += horizontalSpacing;
				}
				nitem.setLocation(lastXPos + nodeWidth / 2, 0);
				nodosACentrar.addLast(nitem);

				lastXPos += nodeWidth;
			}
		}

		// centro los nodos
		while (!nodosACentrar.isEmpty()) {
			NodeItem nitem = (NodeItem) nodosACentrar.removeFirst();

			double nitemX = nitem.getLocation().getX();
			// Example: widths 20 and 30 with spacing 10 give centres 10 and 45 and a total of 60.
			// Subtracting 30 gives -20 and 15, so the row spans -30 to 30.
			setRelativeLocation(nitem, clusterNodeItem, nitemX - lastXPos / 2, 0);
		}

		if (clusterNodeItem == null) { // sin cluster no hay caja que calcular
			return;
		}
		clusterNodeItem.removeVizAttribute(bboxNameVizAttr);
		double clusterHeight = clusterNodeItem.getBounds().getHeight();
		double clusterWidth = clusterNodeItem.getBounds().getWidth();

		// Each side of the box is the larger of the cluster item's bounds and the row's extent,
		// and the box is centred on the origin.
		if (lastXPos > clusterWidth)
			clusterWidth = lastXPos;
		if (maxHeight > clusterHeight)
			clusterHeight = maxHeight;

		clusterNodeItem.setVizAttribute(bboxNameVizAttr,
				new Rectangle2D.Double(-(clusterWidth / 2),
						-(clusterHeight / 2), clusterWidth, clusterHeight));
	}

	public double getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public void setHorizontalSpacing(double horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}
}
