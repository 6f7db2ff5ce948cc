package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.VisualItemRendererFactoryMUV;

import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.Renderer;

/**
 * Clase utilizada para devolver el renderer NodeItem que corresponde a la entidad DeLP (Literal, BodyHead o Argumento).
 * 
 * 
 */
public class DeLPNodeRendererFactory extends VisualItemRendererFactoryMUV {

	protected Object literalNodeRenderKey = "LiteralNodeRenderer";
	protected Object bodyHeadNodeRenderKey = "BodyHeadNodeRenderer";
	protected Object argumentCollapsedNodeRenderKey = "ArgumentCollapsedNodeRenderer";
	protected Object argumentExpandedNodeRenderKey = "ArgumentExpandedNodeRenderer";
	protected Object dialecticalTreeNodeRenderKey = "DialecticalTreeNodeRenderer";

	/**
	 * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.VisualItemRendererFactoryMUV#getRenderer(edu.berkeley.guir.prefuse.VisualItem)
	 */
	@Override
	public Renderer getRenderer(VisualItem item) {
		// Items that are not NodeItems, and nodes of no DeLP type, return null after a console
		// message. Callers must be ready for a null renderer.
		if(item instanceof NodeItem) {
			// Como los argumentos dialécticos son entidades DeLPDialecticalTreeNode, las agrupo aparte.
			DefaultNodeMUV node = (DefaultNodeMUV) item.getEntity();
			// This test comes first, so a dialectical tree node always gets its own renderer, even
			// if it would also match one of the later types.
			if(node instanceof DeLPDialecticalTreeNode) { // Reviso si es un argumento en el árbol dialéctico. Si lo es, ese es su render factory
				return (Renderer) this.itemClassMap.get(this.dialecticalTreeNodeRenderKey);
			} else if(node instanceof DeLPArgumentNode) {
				// A cluster argument must have at least one sub-node, and the first must be a
				// DeLPBodyHeadNode. An empty collection makes next() throw, and another node type
				// makes the cast fail. A non-cluster argument is treated as empty and gets null.
				if(node.isCluster()) {
					// El argumento está expandido si su primer subnodo tiene un NodeItem visual
					DeLPBodyHeadNode bhn = (DeLPBodyHeadNode) node.getSubNodos().iterator().next();
					NodeItem nodeItem = item.getItemRegistry().getNodeItem(bhn);
					// A null NodeItem means the first sub-node is not currently in the registry,
					// so the argument is drawn collapsed. The chosen renderer therefore changes
					// whenever sub-nodes are shown or hidden.
					if(nodeItem == null)
						return (Renderer) this.itemClassMap.get(this.argumentCollapsedNodeRenderKey);
					else
						return (Renderer) this.itemClassMap.get(this.argumentExpandedNodeRenderKey);
				} else {
					System.out.println("DeLPNodeRendererFactory Error: Se encontró un argumento sin contenido (el argumento no es cluster).");
					return null;
				}
			} else if(node instanceof DeLPBodyHeadNode) {
				return (Renderer) this.itemClassMap.get(this.bodyHeadNodeRenderKey);
			} else if(node instanceof DeLPLiteralNode) {
				return (Renderer) this.itemClassMap.get(this.literalNodeRenderKey);
			} else {
				System.out.println("DeLPNodeRendererFactory Error: Se encontró un nodo que no es nodo DeLP.");
				return null;
			}
		} else {
			System.out.println("DeLPNodeRendererFactory Error: El factory es para instancias de NodeItem.");
			return null;
		}
	}

	/**
	 * @return the argumentCollapsedNodeRenderKey
	 */
	public Object getArgumentCollapsedNodeRenderKey() {
		return this.argumentCollapsedNodeRenderKey;
	}

	/**
	 * @param argumentCollapsedNodeRenderKey the argumentCollapsedNodeRenderKey to set
	 */
	public void setArgumentCollapsedNodeRenderKey(Object argumentCollapsedNodeRenderKey) {
		this.argumentCollapsedNodeRenderKey = argumentCollapsedNodeRenderKey;
	}

	/**
	 * @return the argumentExpandedNodeRenderKey
	 */
	public Object getArgumentExpandedNodeRenderKey() {
		return this.argumentExpandedNodeRenderKey;
	}

	/**
	 * @param argumentExpandedNodeRenderKey the argumentExpandedNodeRenderKey to set
	 */
	public void setArgumentExpandedNodeRenderKey(Object argumentExpandedNodeRenderKey) {
		this.argumentExpandedNodeRenderKey = argumentExpandedNodeRenderKey;
	}

	/**
	 * @return the bodyHeadNodeRenderKey
	 */
	public Object getBodyHeadNodeRenderKey() {
		return this.bodyHeadNodeRenderKey;
	}

	/**
	 * @param bodyHeadNodeRenderKey the bodyHeadNodeRenderKey to set
	 */
	public void setBodyHeadNodeRenderKey(Object bodyHeadNodeRenderKey) {
		this.bodyHeadNodeRenderKey = bodyHeadNodeRenderKey;
	}

	/**
	 * @return the dialecticalTreeNodeRenderKey
	 */
	public Object getDialecticalTreeNodeRenderKey() {
		return this.dialecticalTreeNodeRenderKey;
	}

	/**
	 * @param dialecticalTreeNodeRenderKey the dialecticalTreeNodeRenderKey to set
	 */
	public void setDialecticalTreeNodeRenderKey(Object dialecticalTreeNodeRenderKey) {
		this.dialecticalTreeNodeRenderKey = dialecticalTreeNodeRenderKey;
	}

	/**
	 * @return the literalNodeRenderKey
	 */
	public Object getLiteralNodeRenderKey() {
		return this.literalNodeRenderKey;
	}

	/**
	 * @param literalNodeRenderKey the literalNodeRenderKey to set
	 */
	public void setLiteralNodeRenderKey(Object literalNodeRenderKey) {
		this.literalNodeRenderKey = literalNodeRenderKey;
	}
}
