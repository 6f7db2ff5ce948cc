package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.interaction;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefusex.controls.FocusControlFixed;

import edu.berkeley.guir.prefuse.FocusManager;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.focus.DefaultFocusSet;
import edu.berkeley.guir.prefuse.focus.FocusSet;
import edu.berkeley.guir.prefuse.graph.Entity;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * FocusControl modificado para dealmacenar y operar con nodos
 * de DeLP que posean un costo de expandirse mayor a 1. Ya
 * sea porque esten expandidos o por que esten sujetos a
 * cluster de expansion. Pero si todos sus subNodo= se agregan
 * en un unico aggregate.
 * 
 * Toma eventos de usuario y setea el FocusSet asociado al
 * elemento visual en item, o su padre. Dicho FocusSet se
 * obtiene de la clavel focusSet.
 *
 */
public class DeLPClusterFocusControl extends FocusControlFixed {
    
    /**
     * ImagenKey with witch the FocusControl tries to set
     * its focus.  Defaults to "delp_Cluster_Key".
     */
	protected Object focusSetKey = "delp_Cluster_Key";
    
    /**
     * Estado de inicializacion del FocusSet
     */
    protected boolean initFocusSet = false;
    
    
    /**
     * Creates a new DeLPClusterFocusControl.
     * @param clicks the number of mouse clicks to respond to
     *  (e.g., 1 = single-click, 2 = double-click)
     * @param registry the ItemRegistry containig the graph to trabaj
     */
    public DeLPClusterFocusControl(int clicks, ItemRegistry registry) {
        super( );
        
        ccount = clicks;
        // Every constructor ends here. The set under the key therefore exists and holds the
        // argument and dialectical tree nodes before the first click.
        resetFocusSet( registry );
    }

    /**
     * Creates a new DeLPClusterFocusControl.
     * @param clicks the number of mouse clicks to respond to
     *  (e.g., 1 = single-click, 2 = double-click)
     * @param act the Action to run upon focus changes
     * @param registry the ItemRegistry containig the graph to trabaj
     */
    public DeLPClusterFocusControl(int clicks, Activity act, ItemRegistry registry) {
        super( );
        
        ccount = clicks;
        activity = act;
        resetFocusSet( registry );
    }
    
    /**
     * Creates a new DeLPClusterFocusControl.
     * @param clicks the number of mouse clicks to respond to
     *  (e.g., 1 = single-click, 2 = double-click)
     * @param types the abstractItemType to give focus
     * @param registry the ItemRegistry containig the graph to trabaj
     */
    public DeLPClusterFocusControl(int clicks, Class[] types, ItemRegistry registry) {
        super( );
        
        ccount = clicks;
        setFocusItemTypes(types);
        resetFocusSet( registry );
    }
    
    /**
     * Creates a new DeLPClusterFocusControl.
     * @param clicks the number of mouse clicks to respond to
     *  (e.g., 1 = single-click, 2 = double-click)
     * @param focusSetKey the clave del FocusSetIMAGEN to modify
     * @param registry the ItemRegistry containig the graph to trabaj
     */
    public DeLPClusterFocusControl(int clicks, Object focusSetKey, ItemRegistry registry) {
        super( );
        
        ccount = clicks;
        this.focusSetKey = focusSetKey;
        // resetFocusSet runs last because it reads focusSetKey. Calling it before this assignment
        // would fill the set under the default key.
        resetFocusSet( registry );
    }
    
    /**
     * Creates a new DeLPClusterFocusControl.
     * @param clicks the number of mouse clicks to respond to
     *  (e.g., 1 = single-click, 2 = double-click)
     * @param act the Action to run upon focus changes
     * @param focusSetKey the clave del FocusSetIMAGEN to modify
     * @param registry the ItemRegistry containig the graph to trabaj
     */
    public DeLPClusterFocusControl(int clicks, Activity act, Object focusSetKey, ItemRegistry registry) {
        super( );
        
        ccount = clicks;
        activity = act;
        this.focusSetKey = focusSetKey;
        resetFocusSet( registry );
    }

    /**
     * Creates a new DeLPClusterFocusControl.
     * @param clicks the number of mouse clicks to respond to
     *  (e.g., 1 = single-click, 2 = double-click)
     * @param focusSetKey the clave del FocusSetIMAGEN to modify
     * @param types the abstractItemType to give focus
     * @param registry the ItemRegistry containig the graph to trabaj
     */
    public DeLPClusterFocusControl(int clicks, Object focusSetKey, Class[] types, ItemRegistry registry) {
        super( );
        
        ccount = clicks;
        this.focusSetKey = focusSetKey;
        setFocusItemTypes(types);
        resetFocusSet( registry );
    }

    /** 
     * Resetea el Focus Imagen  
     */
    public void resetFocusSet(ItemRegistry registry) {
        
        // The registry lock is held while the set is rebuilt; itemClicked takes the same lock to
        // change it.
        synchronized( registry ) {
            FocusManager fm = registry.getFocusManager( );
            //recupero el actual focusSet Imagen
            FocusSet fs = fm.getFocusSet( focusSetKey );
            
            // getFocusSet gives null for a key with no set, and only this method registers one.
            if( fs == null ) {
                fs = new DefaultFocusSet( );
                fm.putFocusSet( focusSetKey, fs );
            } else {
                fs.clear( );
            }
            
            Iterator nodesIt = registry.getGraph( ).getNodes( );
            
            // Base state: only dialectical tree and argument nodes are in focus. Body-head and
            // literal nodes enter only when an argument is expanded by a click. Every graph node
            // must be a DefaultNodeMUV or the cast fails.
            while( nodesIt.hasNext( ) ) {
                DefaultNodeMUV nodo = ( DefaultNodeMUV ) nodesIt.next( );
                if( nodo instanceof DeLPDialecticalTreeNode ) {
            		fs.add( nodo );
            	} else if( nodo instanceof DeLPArgumentNode ) {
                	fs.add( nodo );
                }
            }
           
        }
        
        // Set outside the lock; itemClicked refuses to act until this is true.
        initFocusSet = true;
    }
      
    /**
     * @see prefuse.controls.FocusControl
     */
    public void itemClicked(VisualItem item, MouseEvent e) {
        
    	// Every constructor calls resetFocusSet, so this only triggers if that call did not
    	// complete.
    	if( !initFocusSet ) {
            System.err.println( "delpFocusControl Error: No se pudo inicializar el focusSet");
            return;
        }
    	
        // The click count must equal ccount exactly. With ccount 2 only the second press of a
        // double click acts and a triple click does not; ccount 0 or less disables the control.
        if( isAllowedType(item) && ccount>0 && 
            SwingUtilities.isLeftMouseButton(e) &&
            e.getClickCount()==ccount)
        {
           
            Entity focus = item.getEntity();
            if ( focus instanceof DeLPArgumentNode ) {
            	// agrego todos sus subNodos y subsubNodos
            	DeLPArgumentNode nodo = ( DeLPArgumentNode ) focus;

            	//obtengo el focusSet para modificarlo
            	ItemRegistry registry = item.getItemRegistry( );
            	
                synchronized( registry ) {
                	FocusSet fs = registry.getFocusManager().getFocusSet( focusSetKey );
                	//al focusSet le agrego solo los hijos
                    if( nodo.isCluster() ) {
		                Iterator subNodosIter = nodo.getSubNodos().iterator();
		                while ( subNodosIter.hasNext() ) {
		                    // Sub-nodes of an argument are expected to be DeLPBodyHeadNode, and
		                    // theirs DeLPLiteralNode; other types fail these casts.
		                    DeLPBodyHeadNode subNodo = ( DeLPBodyHeadNode ) subNodosIter.next( );
		                    fs.add( subNodo );
		                    if( subNodo.isCluster() ) {
		                    	//agrego los subsubNodo
		                    	Iterator subSubNodosIter = subNodo.getSubNodos( ).iterator( );
				                while ( subSubNodosIter.hasNext( ) ) {
				                	DeLPLiteralNode subSubNodo = ( DeLPLiteralNode ) subSubNodosIter.next( );
				                	fs.add( subSubNodo );
				                }
		                    }
		                }
                    }
                }

                //aviso a los interesados del nuevo foco
                registry.touch(item.getItemClass());

            } else if ( focus instanceof DeLPLiteralNode ) {
            	// quito todos los subNodosSuper y subsubNodos Suyos
            	DeLPLiteralNode nodo = ( DeLPLiteralNode ) focus;

            	//obtengo el focusSet para modificarlo
            	ItemRegistry registry = item.getItemRegistry( );
            	
                synchronized( registry ) {
                	FocusSet fs = registry.getFocusManager().getFocusSet( focusSetKey );
                	//quito todo el foco del nodo si lo tiene
                	if( nodo.isSubNode( ) ) {
                		DeLPBodyHeadNode ruleCluster = ( DeLPBodyHeadNode ) nodo.getNodoCluster( );
                		if( ruleCluster.isSubNode( ) ) {
                			DeLPArgumentNode argCluster = ( DeLPArgumentNode ) ruleCluster.getNodoCluster( );
		                    //modifico el focusSet
		                    Iterator subNodosIter = argCluster.getSubNodos().iterator();
		                    while ( subNodosIter.hasNext() ) {
		                        DeLPBodyHeadNode subNodo = ( DeLPBodyHeadNode ) subNodosIter.next( );
		                        fs.remove( subNodo );
		                        if( subNodo.isCluster() ) {
		                        	//quito los subsubNodos del subNodo
		                        	Iterator subSubNodosIter = subNodo.getSubNodos( ).iterator( );
					                while ( subSubNodosIter.hasNext( ) ) {
					                	DeLPLiteralNode subSubNodo = ( DeLPLiteralNode ) subSubNodosIter.next( );
					                	fs.remove( subSubNodo );
					                }
		                        }
		                    }
                		}
                    }
                }
                
                //aviso a los interesados del nuevo foco
                registry.touch(item.getItemClass());

            } else if ( focus instanceof DeLPBodyHeadNode ) {
            	// quito todos los subNodosSuper y subsubNodos Suyos
            	DeLPBodyHeadNode nodo = ( DeLPBodyHeadNode ) focus;

            	//obtengo el focusSet para modificarlo
            	ItemRegistry registry = item.getItemRegistry( );
            	
                synchronized( registry ) {
                	FocusSet fs = registry.getFocusManager().getFocusSet( focusSetKey );
                	//quito todo el foco del nodo si lo tiene
                	if( nodo.isSubNode( ) ) {
                		
                		DeLPArgumentNode argCluster = ( DeLPArgumentNode ) nodo.getNodoCluster( );
	                    //modifico el focusSet
	                    Iterator subNodosIter = argCluster.getSubNodos().iterator();
	                    while ( subNodosIter.hasNext() ) {
	                        DeLPBodyHeadNode subNodo = ( DeLPBodyHeadNode ) subNodosIter.next( );
	                        fs.remove( subNodo );
	                        if( subNodo.isCluster() ) {
	                        	//quito los subsubNodos del subNodo
	                        	Iterator subSubNodosIter = subNodo.getSubNodos( ).iterator( );
				                while ( subSubNodosIter.hasNext( ) ) {
				                	DeLPLiteralNode subSubNodo = ( DeLPLiteralNode ) subSubNodosIter.next( );
				                	fs.remove( subSubNodo );
				                }
	                        }
	                    }
                    }
                }

                //aviso a los interesados del nuevo foco
                registry.touch(item.getItemClass());

            }
            
              // Runs for every accepted click, including clicks on node types that change nothing
              // above.
              runActivity();          
        }
    }

	/**
	 * @return Returns the focusSetKey.
	 */
	public Object getFocusSetKey() {
		return focusSetKey;
	}

	/**
	 * @param focusSetKey The focusSetKey to set.
	 */
	public void setFocusSetKey(Object focusSetKey) {
		// Changing the key neither creates nor fills a set under it. Call resetFocusSet
		// afterwards, because clicks look the set up by this key and only resetFocusSet registers
		// one.
		this.focusSetKey = focusSetKey;
	}
}
