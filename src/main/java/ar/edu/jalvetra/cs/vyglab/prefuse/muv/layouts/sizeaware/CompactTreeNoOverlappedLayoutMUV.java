package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.util.GralAttrTreeNodeMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.graph.Tree;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Layout de árbol donde cada nodo esta justo debajo del centro del nodo padre.
 * A este árbol se le puede definir un espaciado mínimo entre los nodos, tanto
 * horizontal como vertical. Se centran los nodo hijos respecto del nodo padre.
 * Se trabaja abstrayéndose del tamaño real de los nodos, tomándolos como
 * rectángulos. El algoritmo evita que se superpongan los nodos en el mismo
 * nivel.
 */
public class CompactTreeNoOverlappedLayoutMUV extends
		IntraClusterSizeAwareLayoutMUV {
	/**
	 * The cluster item must hold a Tree under this name. Each node is a GralAttrTreeNodeMUV whose
	 * "NodeItemAsoc" attribute is its NodeItem.
	 */
	protected String treeStructureVizAttrName = "TreeStructure";

	protected double horizontalSpacing = 0;

	protected double verticalSpacing = 0;

	/**
	 * Result of the last run; run resets both fields to 0 first.
	 */
	protected double bboxHeight = 0;

	protected double bboxWidth = 0;

	/**
	 * Post-order pass. Each child's x is left as an offset from the parent's centre, with y set to
	 * 0. Returns a rectangle whose width is the larger of the children span and the parent's own
	 * width.
	 */
	protected Rectangle2D calcXLayout(ItemRegistry registry,
			GralAttrTreeNodeMUV parent) {
		double subTreeWidth = 0;
		int cantHijos = 0;

		// Holds alternating child and subtree rectangle entries, so it is consumed two at a time.
		LinkedList hijosYAnchosSubTrees = new LinkedList();
		Iterator hijos = parent.getChildren();

		while (hijos.hasNext()) {
			GralAttrTreeNodeMUV hijo = (GralAttrTreeNodeMUV) hijos.next();

			cantHijos++;
			Rectangle2D hijoRect = calcXLayout(registry, hijo);
			hijosYAnchosSubTrees.addLast(hijo);
			hijosYAnchosSubTrees.addLast(hijoRect);
			subTreeWidth += hijoRect.getWidth();

			if (hijos.hasNext()) {
				subTreeWidth += horizontalSpacing;
			}
		}

		// Se obtiene el rectángulo asociado al nodo padre
		NodeItem nitemParent = (NodeItem) parent.getGralAttribute("NodeItemAsoc");
		Rectangle2D parentRect = getBoundingBoxAssociatedInfo(registry,
				nitemParent);

		// Se calcula la posición de los hijos, si es que los tiene
		if (cantHijos > 0) {
			// Example: child widths 10 and 10, spacing 0, parent width 50. The extra spacing is
			// (50-20)/3=10, centres land at 15 and 35, and posX ends at 50.
			double spacingAdicional = 0;
			// el padre es más ancho que el subárbol, la diferencia de ancho se
			// distribuye entre
			// los espacios que aparecen entre hijos
			if (subTreeWidth < parentRect.getWidth()) {
				spacingAdicional = (parentRect.getWidth() - subTreeWidth)
						/ (cantHijos + 1);
				// en este caso todos los hijos tendrán un spacing adicional dado
				// por la
				// cantidad de hijos
			}

			double posX = spacingAdicional;

			// The extra spacing also goes after the last child, so posX ends equal to the full
			// span.
			while (!hijosYAnchosSubTrees.isEmpty()) {
				GralAttrTreeNodeMUV hijo = (GralAttrTreeNodeMUV) hijosYAnchosSubTrees
						.removeFirst();
				Rectangle2D hijoSubTreeRect = (Rectangle2D) hijosYAnchosSubTrees
						.removeFirst();

				NodeItem nitemHijo = (NodeItem) hijo.getGralAttribute("NodeItemAsoc");
				nitemHijo.setLocation(posX + hijoSubTreeRect.getWidth() / 2, 0);

				posX = posX + hijoSubTreeRect.getWidth() + spacingAdicional;
				if (!hijosYAnchosSubTrees.isEmpty()) {
					posX += horizontalSpacing;
				}
			}

			// los hijos quedan muy lejos del centro del padre, es necesario
			// centrarlos
			hijos = parent.getChildren();
			while (hijos.hasNext()) {
				GralAttrTreeNodeMUV hijo = (GralAttrTreeNodeMUV) hijos.next();
				NodeItem nitemHijo = (NodeItem) hijo.getGralAttribute("NodeItemAsoc");
				double xHijo = nitemHijo.getLocation().getX();
				nitemHijo.setLocation(xHijo - posX / 2, 0);
			}

		}

		// Only the width is used by callers; the height is always 0.
		if (subTreeWidth >= parentRect.getWidth()) {
			return new Rectangle2D.Double(0, 0, subTreeWidth, 0);
		}
		else {
			return new Rectangle2D.Double(0, 0, parentRect.getWidth(), 0);
		}
	}

	/**
	 * Breadth-first pass using Integer markers between levels. addFirst with removeLast makes the
	 * list a FIFO queue. Each child's top is placed clusterAbsHeight below the root's top. It
	 * keeps the x already set, so it must run after reposicionarEnXCluster.
	 */
	protected void calcYLayout(ItemRegistry registry, GralAttrTreeNodeMUV root) {
		// Cálculo de las alturas de los niveles del árbol
		NodeItem nitemRoot = (NodeItem) root.getGralAttribute("NodeItemAsoc");
		Rectangle2D rRoot = getBoundingBoxAssociatedInfo(registry, nitemRoot);
		double clusterAbsHeight = verticalSpacing + rRoot.getHeight();
		double maxHeightLevel = 0;

		LinkedList nodeQueue = new LinkedList();

		nodeQueue.addFirst(root);
		nodeQueue.addFirst(new Integer(0));

		while (!nodeQueue.isEmpty()) {
			Object elem = nodeQueue.removeLast();
			if (elem instanceof GralAttrTreeNodeMUV) {
				GralAttrTreeNodeMUV padre = (GralAttrTreeNodeMUV) elem;
				Iterator hijosIter = padre.getChildren();
				while (hijosIter.hasNext()) {
					GralAttrTreeNodeMUV hijo = (GralAttrTreeNodeMUV) hijosIter.next();
					NodeItem nitemHijo = (NodeItem) hijo.getGralAttribute("NodeItemAsoc");
					nodeQueue.addFirst(hijo);
					Rectangle2D rHijo = getBoundingBoxAssociatedInfo(registry,
							nitemHijo);

					// Tracks the tallest node of the level being queued; the next marker adds it
					// to the running height.
					if (rHijo.getHeight() > maxHeightLevel)
						maxHeightLevel = rHijo.getHeight();

					double xHijo = nitemHijo.getLocation().getX();
					nitemHijo.setLocation(xHijo, nitemRoot.getY()
							+ rRoot.getMinY() + clusterAbsHeight + (-rHijo.getMinY()));
				}
			}
			else {
				// marca de fin de nivel
				if (!nodeQueue.isEmpty()) {
					nodeQueue.addFirst(new Integer(((Integer) elem).intValue() + 1));
				}
				// This also runs after the last level, so bboxHeight includes one more
				// verticalSpacing. A root with no children ends at root height plus
				// 2*verticalSpacing.
				clusterAbsHeight = clusterAbsHeight + verticalSpacing
						+ maxHeightLevel;
				maxHeightLevel = 0;

				if (clusterAbsHeight > bboxHeight) {
					bboxHeight = clusterAbsHeight;
				}
			}
		}
	}

	/**
	 * Pre-order, so each parent is placed before its children's offsets are applied against it. y
	 * is passed as 0 because calcYLayout sets it afterwards.
	 */
	protected void reposicionarEnXCluster(ItemRegistry registry,
			GralAttrTreeNodeMUV parent) {

		NodeItem nitemParent = (NodeItem) parent.getGralAttribute("NodeItemAsoc");
		Iterator hijos = parent.getChildren();

		while (hijos.hasNext()) {
			GralAttrTreeNodeMUV hijo = (GralAttrTreeNodeMUV) hijos.next();
			NodeItem nitemHijo = (NodeItem) hijo.getGralAttribute("NodeItemAsoc");

			setRelativeLocation(nitemHijo, nitemParent,
					nitemHijo.getLocation().getX(), 0);
			reposicionarEnXCluster(registry, hijo);
		}
	}

	@Override
	public void run(ItemRegistry registry, double frac) {
		// Resets the bbox fields even when nothing is laid out.
		bboxHeight = 0;
		bboxWidth = 0;

		if (clusterNodeItem == null) {
			System.err.println("CompactTreeNoOverlappedLayoutMUV Error"
					+ ": No se definió la entidad visual del nodo cluster");
		}
		else {
			Tree treeStru = (Tree) clusterNodeItem
					.getVizAttribute(treeStructureVizAttrName);
			if (treeStru != null) {
				GralAttrTreeNodeMUV root = (GralAttrTreeNodeMUV) treeStru.getRoot();
				NodeItem rootItem = (NodeItem) root.getGralAttribute("NodeItemAsoc");

				// posiciono a la raiz en 0,0
				setRelativeLocation(rootItem, clusterNodeItem, 0, 0);

				// The x layout and its conversion must precede calcYLayout, which keeps each
				// item's x.
				bboxWidth = calcXLayout(registry, root).getWidth();
				reposicionarEnXCluster(registry, root);

				Rectangle2D r = getBoundingBoxAssociatedInfo(registry, rootItem);

				calcYLayout(registry, root);

				// Children are centred under the root, so the box is centred horizontally on the
				// root.
				clusterNodeItem.setVizAttribute(bboxNameVizAttr,
						new Rectangle2D.Double(-(bboxWidth / 2), r.getMinY(),
								bboxWidth, bboxHeight));
			}
			else { // árbol vacío
				// Removed first so the lookup below falls back to the renderer bounds instead of a
				// previous box.
				clusterNodeItem.removeVizAttribute(bboxNameVizAttr);
				Rectangle2D r = getBoundingBoxAssociatedInfo(registry,
						clusterNodeItem);
				clusterNodeItem.setVizAttribute(bboxNameVizAttr,
						new Rectangle2D.Double(-(r.getWidth() / 2), -(r
								.getHeight() / 2), r.getWidth(), r.getHeight()));

			}
		}
	}

	public double getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public void setHorizontalSpacing(double horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}

	public double getVerticalSpacing() {
		return verticalSpacing;
	}

	public void setVerticalSpacing(double verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}

	public String getTreeStructureVizAttrName() {
		return treeStructureVizAttrName;
	}

	public void setTreeStructureVizAttrName(String treeStructureVizAttrName) {
		this.treeStructureVizAttrName = treeStructureVizAttrName;
	}

}
