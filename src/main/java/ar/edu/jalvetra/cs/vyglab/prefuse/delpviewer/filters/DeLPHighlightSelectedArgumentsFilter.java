/*
 * Marks each visible item, and its aggregate item if there is one, as highlighted exactly when its
 * owning argument is in the selection focus set. For each model node, run resolves the owning
 * argument. An argument is its own owner, a body-head node uses its cluster, and a literal uses
 * its cluster's cluster. Other node kinds, and nodes without an item, are left unchanged.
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

public class DeLPHighlightSelectedArgumentsFilter extends Filter implements FilterMUV {
	
	/**
	 * Key of the selection focus set, read on each run, so a change made through the setter takes
	 * effect on the next run.
	 */
	protected Object focusSetSelectionKey = "delp_Selection_Key";
	
	public DeLPHighlightSelectedArgumentsFilter() {
		super("aggregate",true);
	}
	
	public void run(ItemRegistry registry, double frac) {
		
		FocusSet fsSel = registry.getFocusManager().getFocusSet(focusSetSelectionKey);
		
		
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
				  // Writes false as well as true, so items whose argument has left the selection
				  // lose their highlight.
				  registry.getNodeItem(nodo).setHighlighted(fsSel.contains(argumento));
				  if (registry.getAggregateItem(nodo)!=null) {
					  registry.getAggregateItem(nodo).setHighlighted(fsSel.contains(argumento));
				  }
			  }
		}			
	}
	
	public Object getFocusSetSelectionKey() {
		return focusSetSelectionKey;
	}
	
	public void setFocusSetSelectionKey(Object focusSetSelectionKey) {
		this.focusSetSelectionKey = focusSetSelectionKey;
	}
}
