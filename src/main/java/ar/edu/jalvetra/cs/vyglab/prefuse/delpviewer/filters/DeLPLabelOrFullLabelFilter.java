/*
 * Tags each visible item with a label kind: "fullLabel" when its owning argument is in the
 * full-label focus set, and "label" otherwise. For each model node, run resolves the owner. An
 * argument is its own owner, a body-head node uses its cluster, and a literal uses its cluster's
 * cluster. Nodes of other kinds, and nodes without an item, are left unchanged.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.filters.FilterMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.filter.Filter;
import edu.berkeley.guir.prefuse.focus.FocusSet;

import java.util.Iterator;

public class DeLPLabelOrFullLabelFilter extends Filter implements FilterMUV {
	
	/**
	 * Key of the focus set that lists the arguments whose nodes get full labels. It is read again
	 * on each run.
	 */
	protected Object focusSetFullLabelKey = "delp_FullLabel_Key";
	
	/**
	 * Name of the visual attribute written on each run. Any reader of the label kind must use the
	 * same name, and renaming it leaves the values already written under the old name in place.
	 */
	protected String kindOfLabelNameVizAttr = "kind_of_label";
	
	public DeLPLabelOrFullLabelFilter() {
		super("aggregate",true);
	}
	
	public void run(ItemRegistry registry, double frac) {
		
		FocusSet fsFullLabel = registry.getFocusManager().getFocusSet(focusSetFullLabelKey);
		for (Iterator nodesIter = registry.getGraph().getNodes() ; nodesIter.hasNext();) {
			DefaultNodeMUV nodo = (DefaultNodeMUV) nodesIter.next();
			
			// busco el argumento al que pertenece el nodo
			DeLPArgumentNode argumento = null;
			if (nodo instanceof DeLPArgumentNode) {
				argumento = (DeLPArgumentNode) nodo;			
			} else if (nodo instanceof DeLPBodyHeadNode) {
				argumento = (DeLPArgumentNode) nodo.getNodoCluster();				
			} else if (nodo instanceof DeLPLiteralNode) {
				argumento = (DeLPArgumentNode) nodo.getNodoCluster().getNodoCluster();
			}
			if (argumento!=null)
			  if (registry.getNodeItem(nodo)!=null) {
				  // Both branches write a value, so each run overwrites the previous choice for
				  // every visible node of an argument.
				  if (fsFullLabel.contains(argumento)) {
					  registry.getNodeItem(nodo).setVizAttribute(kindOfLabelNameVizAttr, "fullLabel");
				  } else {
					  registry.getNodeItem(nodo).setVizAttribute(kindOfLabelNameVizAttr, "label");
				  }
			  }
		}			
	}

	public Object getFocusSetFullLabelKey() {
		return focusSetFullLabelKey;
	}

	public void setFocusSetFullLabelKey(Object focusSetFullLabelKey) {
		this.focusSetFullLabelKey = focusSetFullLabelKey;
	}

	public String getKindOfLabelNameVizAttr() {
		return kindOfLabelNameVizAttr;
	}

	public void setKindOfLabelNameVizAttr(String kindOfLabelNameVizAttr) {
		this.kindOfLabelNameVizAttr = kindOfLabelNameVizAttr;
	}

}
