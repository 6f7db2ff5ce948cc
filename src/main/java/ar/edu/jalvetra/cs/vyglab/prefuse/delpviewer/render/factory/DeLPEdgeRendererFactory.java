package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.VisualItemRendererFactoryMUV;

import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.Renderer;

/**
 * 
 * Clase utilizada para instrumentar el render de los distintos edges de la aplicación.
 * 
 */
public class DeLPEdgeRendererFactory extends VisualItemRendererFactoryMUV {

	protected Object defeasibleRenderKey = "DefeasibleEdgeRenderer";
	protected Object strictRenderKey = "StrictEdgeRenderer";
	protected Object properRenderKey = "ProperEdgeRenderer";
	/**
	 * The blocking key is also the fallback for edges whose status is missing or unrecognized.
	 */
	protected Object blockingRenderKey = "BlockingEdgeRenderer";

	/**
	 * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.VisualItemRendererFactoryMUV#getRenderer(edu.berkeley.guir.prefuse.VisualItem)
	 */
	@Override
	public Renderer getRenderer(VisualItem item) {
		// Status is compared ignoring case, so "strict" and "STRICT" both match. A null or unknown
		// status goes to the blocking renderer, so this factory never logs an error and never
		// rejects an edge.
		String aristaKind = item.getAttribute("status");
		if((aristaKind != null) && (aristaKind.equalsIgnoreCase("Defeasible")))
			return (Renderer) this.itemClassMap.get(this.defeasibleRenderKey);
		else if((aristaKind != null) && (aristaKind.equalsIgnoreCase("Strict")))
			return (Renderer) this.itemClassMap.get(this.strictRenderKey);
		else if((aristaKind != null) && (aristaKind.equalsIgnoreCase("Blocking")))
			return (Renderer) this.itemClassMap.get(this.blockingRenderKey);
		else if((aristaKind != null) && (aristaKind.equalsIgnoreCase("Proper")))
			return (Renderer) this.itemClassMap.get(this.properRenderKey);
		else
			return (Renderer) this.itemClassMap.get(this.blockingRenderKey);
	}

	/**
	 * @return the defeasibleRenderKey
	 */
	public Object getDefeasibleRenderKey() {
		return this.defeasibleRenderKey;
	}

	/**
	 * @param defeasibleRenderKey the defeasibleRenderKey to set
	 */
	public void setDefeasibleRenderKey(Object defeasibleRenderKey) {
		this.defeasibleRenderKey = defeasibleRenderKey;
	}

	/**
	 * @return the strictRenderKey
	 */
	public Object getStrictRenderKey() {
		return this.strictRenderKey;
	}

	/**
	 * @param strictRenderKey the strictRenderKey to set
	 */
	public void setStrictRenderKey(Object strictRenderKey) {
		this.strictRenderKey = strictRenderKey;
	}

	/**
	 * @return the blockingRenderKey
	 */
	public Object getBlockingRenderKey() {
		return this.blockingRenderKey;
	}

	/**
	 * @param blockingRenderKey the blockingRenderKey to set
	 */
	public void setBlockingRenderKey(Object blockingRenderKey) {
		this.blockingRenderKey = blockingRenderKey;
	}

	/**
	 * @return the properRenderKey
	 */
	public Object getProperRenderKey() {
		return this.properRenderKey;
	}

	/**
	 * @param properRenderKey the properRenderKey to set
	 */
	public void setProperRenderKey(Object properRenderKey) {
		this.properRenderKey = properRenderKey;
	}
}
