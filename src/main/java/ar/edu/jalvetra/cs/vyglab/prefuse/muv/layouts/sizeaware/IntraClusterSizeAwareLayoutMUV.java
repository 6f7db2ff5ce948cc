package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.IntraClusterLayoutMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;

import java.awt.geom.Rectangle2D;

/**
 * Layout abstracto intracluster que tiene en cuenta el tamaño de los nodos.
 */
public abstract class IntraClusterSizeAwareLayoutMUV extends
		IntraClusterLayoutMUV {
	/**
	 * Key under which these layouts store a cluster's box and read it back from inner items.
	 */
	protected String bboxNameVizAttr = "BBox";

	public String getBboxNameVizAttr() {
		return bboxNameVizAttr;
	}

	public void setBboxNameVizAttr(String bboxNameVizAttr) {
		this.bboxNameVizAttr = bboxNameVizAttr;
	}

	/**
	 * A stored box takes precedence over the renderer bounds. This lets an already laid-out inner
	 * cluster count with its full contents.
	 */
	protected Rectangle2D getBoundingBoxAssociatedInfo(ItemRegistry registry,
			NodeItem nitem) {
		// Obtengo la información visual adjunta al nodo que guarda la
		// "bounding box"
		Rectangle2D r = (Rectangle2D) nitem.getVizAttribute(bboxNameVizAttr);
		if (r == null) { // No tengo la información adjunta guardada.
			r = (registry.getRendererFactory().getRenderer(nitem))
					.getBoundsRef(nitem);
		}
		return r;
	}
}
