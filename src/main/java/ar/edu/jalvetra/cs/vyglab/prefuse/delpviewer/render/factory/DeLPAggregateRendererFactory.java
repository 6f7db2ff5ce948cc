/*
 * Chooses the renderer for an aggregate visual item from the class of its entity, by looking up
 * one of two keys in the inherited itemClassMap. Argument entities use the argument key and
 * body-head entities use the body-head key. Any other entity, or an item that is not an
 * AggregateItem, prints an error and yields null. The keys can be swapped through the setters, so
 * the map must hold a Renderer under each key in use before getRenderer runs.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.VisualItemRendererFactoryMUV;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.Renderer;

/**
 * Clase utilizada para devolver el renderer AggregateItem que corresponde a la entidad DeLP (BodyHead o Argumento).
 * 
 * 
 */
public class DeLPAggregateRendererFactory extends VisualItemRendererFactoryMUV {

	/**
	 * Default lookup key; a Renderer must be stored under it for body-head aggregates to get one.
	 */
	protected Object bodyHeadAggrRenderKey = "BodyHeadAggrRenderer";
	protected Object argumentAggrRenderKey = "ArgumentAggrRenderer";

	/**
	 * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.VisualItemRendererFactoryMUV#getRenderer(edu.berkeley.guir.prefuse.VisualItem)
	 */
	@Override
	public Renderer getRenderer(VisualItem item) {
		if(item instanceof AggregateItem) {
			DefaultNodeMUV nodo = (DefaultNodeMUV) item.getEntity();
			// A null entity fails both instanceof checks and ends in the error branch below.
			if(nodo instanceof DeLPArgumentNode)
				return (Renderer) this.itemClassMap.get(this.argumentAggrRenderKey);
			else if(nodo instanceof DeLPBodyHeadNode)
				return (Renderer) this.itemClassMap.get(this.bodyHeadAggrRenderKey);
			else {
				System.out.println("DeLPAggregateRendererFactory Error: Se encontró un agragado que no está asociado a un DeLPBodyHeadNode o a un DeLPArgumentNode");
				// Returns null instead of throwing, so the failure shows only as the console
				// message.
				return null;
			}
		} else {
			System.out.println("DeLPAggregateRendererFactory Error: Se utilizó el render factory de agregados con un VisualItem que no es AggregateItem.");
			return null;
		}
	}

	/**
	 * @return the argumentAggrRenderKey
	 */
	public Object getArgumentAggrRenderKey() {
		return this.argumentAggrRenderKey;
	}

	/**
	 * @param argumentAggrRenderKey the argumentAggrRenderKey to set
	 */
	public void setArgumentAggrRenderKey(Object argumentAggrRenderKey) {
		// Only the key changes; the map is not touched, so a renderer must already be stored under
		// the new key.
		this.argumentAggrRenderKey = argumentAggrRenderKey;
	}

	/**
	 * @return the bodyHeadAggrRenderKey
	 */
	public Object getBodyHeadAggrRenderKey() {
		return this.bodyHeadAggrRenderKey;
	}

	/**
	 * @param bodyHeadAggrRenderKey the bodyHeadAggrRenderKey to set
	 */
	public void setBodyHeadAggrRenderKey(Object bodyHeadAggrRenderKey) {
		this.bodyHeadAggrRenderKey = bodyHeadAggrRenderKey;
	}
}
