package ar.edu.jalvetra.cs.vyglab.prefuse.muv.xtras;

import edu.berkeley.guir.prefuse.graph.DefaultTreeNode;

import java.util.HashMap;
import java.util.Map;

/**
 * extiende la clase DefaultTreeNode 
 * para agregar un mecanismo para asociar atributos gráficos
 * a un nodo.
 **/
public class GralAttrTreeNodeMUV extends DefaultTreeNode {
	
	/**
	 * Each node owns its own map, and setting a key again replaces the earlier value.
	 */
	protected Map gralAttribs = new HashMap(5,0.9f);
		
	/*
	 * ret: un objeto con el atributo gráfico solicitado o bien 
	 * null en caso de no encontrarlo.
	 */
	public Object getGralAttribute(String key) {
		return gralAttribs.get(key); 
	}
	
	public void setGralAttribute(String key, Object value){
		this.gralAttribs.put(key,value);
	}
	
	
}
