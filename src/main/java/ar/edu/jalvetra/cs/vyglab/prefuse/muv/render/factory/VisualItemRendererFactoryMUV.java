/*
 * Keeps renderers in a map under keys of any type; subclasses must supply getRenderer(VisualItem)
 * and can look renderers up with the keyed getRenderer.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory;

import edu.berkeley.guir.prefuse.render.Renderer;
import edu.berkeley.guir.prefuse.render.RendererFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for RendererFactories
 */
public abstract class VisualItemRendererFactoryMUV implements RendererFactory {
    protected Map itemClassMap = new HashMap();
    
    public void addRenderer(Object key, Renderer renderer) {
      // A null renderer is ignored, so any existing entry for the key stays in place.
      if(renderer != null)
        itemClassMap.put(key, renderer);
    }

    public Renderer removeRenderer(Object key) {
        return (Renderer)itemClassMap.remove(key);
    }

    public Renderer getRenderer(Object key) {
        return (Renderer)itemClassMap.get(key);
    }
}
