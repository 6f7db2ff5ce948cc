/*
 * Picks a renderer for each visual item in two steps: the item's class string selects a per-class
 * factory from a map, and that factory chooses the renderer. The constructor fills the "node",
 * "edge" and "aggregate" entries, and the add and remove methods change entries later.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory;

import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.Renderer;
import edu.berkeley.guir.prefuse.render.RendererFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * MainRendererFactory provides a Renderer instance
 * for a given VisualItem. 
 */
public class MainRendererFactoryMUV implements RendererFactory {

    protected Map itemClassMap = new HashMap();
    
    public MainRendererFactoryMUV(VisualItemRendererFactoryMUV nodeRendererFactory, VisualItemRendererFactoryMUV edgeRendererFactory, VisualItemRendererFactoryMUV aggrRendererFactory) {
		// A null factory is skipped, leaving that class with no entry.
		if(nodeRendererFactory != null)
			itemClassMap.put("node", nodeRendererFactory);
		if(edgeRendererFactory != null)		
			itemClassMap.put("edge", edgeRendererFactory);
		if(aggrRendererFactory != null)				
			itemClassMap.put("aggregate", aggrRendererFactory);
	}

	public Renderer getRenderer(VisualItem item) {
        VisualItemRendererFactoryMUV virf = (VisualItemRendererFactoryMUV)itemClassMap.get(item.getItemClass());
       	// Every item class that gets drawn needs a registered factory; an unregistered class
       	// yields null here, and this call throws NullPointerException.
       	return virf.getRenderer(item);
    }
	
    public VisualItemRendererFactoryMUV getRendererFactory(String itemClass) {
        return (VisualItemRendererFactoryMUV)itemClassMap.get(itemClass);
    }
    
    public void addRendererFactory(String itemClass, VisualItemRendererFactoryMUV rendererFactory) {
        itemClassMap.put(itemClass, rendererFactory);
    }
    
    public VisualItemRendererFactoryMUV removeRendererFactory(String itemClass) {
        return (VisualItemRendererFactoryMUV)itemClassMap.remove(itemClass);
    }
}
