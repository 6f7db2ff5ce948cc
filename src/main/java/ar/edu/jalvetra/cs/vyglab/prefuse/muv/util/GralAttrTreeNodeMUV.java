package ar.edu.jalvetra.cs.vyglab.prefuse.muv.util;

import edu.berkeley.guir.prefuse.graph.DefaultTreeNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Tree node that carries graphic attributes in a string-keyed map, kept apart from the node's own
 * attributes.
 */
public class GralAttrTreeNodeMUV extends DefaultTreeNode {
  // -- Properties Fields -------------------------------------------------
  // Graphic attributes.
  protected Map gralAttribs = new HashMap(5, (float)0.9);
  
  // -- Properties Methods ------------------------------------------------
  /**
   * Get a graphic attribute associated with the key. If there's no object
   * associated then null is returned.
   *
   * @param key A key.
   *
   * @return Graphic attribute associated with the key.
   */
  public Object getGralAttribute(String key) {
    // Returns null both when the key is absent and when null was stored under it.
    return this.gralAttribs.get(key);
  }

  /**
   * Set graphic attribute associated with the key.
   *
   * @param key A key.
   * @param obj Object to associate with the key.
   */
  public void setGralAttribute(String key, Object obj) {
    // Replaces any value already stored under the same key.
    this.gralAttribs.put(key, obj);
  }
}
