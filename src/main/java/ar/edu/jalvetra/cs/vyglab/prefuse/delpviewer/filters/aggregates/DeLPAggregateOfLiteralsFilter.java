/*
 * Groups visible literal nodes into one non-interactive aggregate per parent body-head node, and
 * removes a body-head node's aggregate once that body-head has no visual item. Each graph node
 * gets two independent checks. A literal with an item is mapped into the aggregate bound to its
 * parent's item, which is found by an identity scan of the registry's aggregates or created on
 * demand. A body-head node is then checked by looking up its aggregate directly, without a scan.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.aggregates;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.filters.FilterMUV;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.action.filter.Filter;
import edu.berkeley.guir.prefuse.graph.Graph;

import java.util.Iterator;

public class DeLPAggregateOfLiteralsFilter  extends Filter
	implements FilterMUV {

	public DeLPAggregateOfLiteralsFilter( ) {
        super( "aggregate", true );
    }
	
	/* (non-Javadoc)
     * @see edu.berkeley.guir.prefuse.action.filter.Filter#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
     */
    public void run( ItemRegistry registry, double frac ) {
        
        Iterator aggregateItems = null;
        boolean findAggregate = false;
        AggregateItem aggregateItem = null;
        
        Graph graph = registry.getGraph( );
        Iterator nodes = graph.getNodes( );
        while( nodes.hasNext( ) ) {
            DefaultNodeMUV node = ( DefaultNodeMUV ) nodes.next( );
            
            if( node instanceof DeLPLiteralNode  ) {
            	
            	// Literal nodes are assumed to cluster under a body-head node; any other parent
            	// type throws ClassCastException.
            	DeLPBodyHeadNode parentNode = ( DeLPBodyHeadNode ) node.getNodoCluster( );
                NodeItem parentNodeItem = registry.getNodeItem( parentNode );
                NodeItem item = registry.getNodeItem( node );
                
                //si el nodo esta presente
                if( item != null ) {
                    aggregateItems = registry.getAggregateItems( );
                    findAggregate = false;
                    while( aggregateItems.hasNext( ) && !findAggregate ) {
                    	aggregateItem = ( AggregateItem ) aggregateItems.next( );
                      NodeItem aggregateNodeItem = aggregateItem.getNodeItem( );
                      
                      if( aggregateNodeItem == parentNodeItem ) {
                  		  findAggregate = true;
                    }
                      
                    }
                    
                    if( !findAggregate ) {
                    	// The aggregate is keyed by the parent body-head entity, the same key used
                    	// by the lookup further down when that body-head loses its item.
                    	aggregateItem = registry.getAggregateItem( parentNode, true, true);
                    	aggregateItem.setNodeItem( parentNodeItem );
                    	aggregateItem.setInteractive( false );
                    }
                    
                    //mapeo el nodo con el agregado
                    registry.addMapping( item, aggregateItem );
                }
            }
            
            if( node instanceof DeLPBodyHeadNode ) {
            	NodeItem itemBodyHead = registry.getNodeItem( node );
            	aggregateItem = registry.getAggregateItem( node );
            	// Removal needs both conditions: the body-head is hidden and an aggregate exists
            	// for it. A visible body-head, or one never aggregated, is left alone.
            	if( itemBodyHead == null && aggregateItem != null) {
            		registry.removeMappings( aggregateItem );
            		registry.removeItem( aggregateItem );
            	}
            }
            
        }
        
    } 
    
}
