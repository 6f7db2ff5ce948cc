package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.interaction;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.interaction.drawingcontrols.DrawingControlMUV;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.FocusManager;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.focus.DefaultFocusSet;
import edu.berkeley.guir.prefuse.focus.FocusSet;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * Control para seleccionar un rectangulo de nodos de DeLP de grado
 * mayor a 1, para de operar en un FocusSet. Lo setea o lo modifica.
 *
 */
public class DeLPSelectionFocusControl extends DrawingControlMUV {
	
	/**
     * Clave del FocusSet que setea o modifica.
     * Por defecto es "delp_Selection_Key".
     */
	protected Object focusSetKey = "delp_Selection_Key";
    
    /**
     * Estado de inicializacion del FocusSet
     */
    protected boolean initFocusSet = false;
    
    /**
     * lugar en donde se inicio la seleccion
     */
    protected Point posInicial;
    
    /**
     * lugar fin de la seleccion
     */
    protected Point posFinal;
    
    /**
     * Rectangulo de la seleccion
     */
    protected Rectangle2D rectangulo = new Rectangle2D.Double(0,0,0,0);
    
    /**
     * Ultimo ItemRegistry operado
     */
    protected ItemRegistry registry;
    
    /** indica si hay un arrastre de seleccion en curso */
    protected boolean initDrag = false;
    
    /** remarca la necesidad de cambiar el FS */
    protected boolean changeFS = false;
    
    /**
     * Creates a new DeLPSelectionFocusControl.
     * @param registry ItemRegistry con el grafo a trabajar
     */
    public DeLPSelectionFocusControl(ItemRegistry registry) {
        super( );
        
        // mouseReleased locks and reads this stored registry; resetFocusSet works on the registry
        // it is given.
        this.registry = registry;
        
        // Unlike the cluster control, resetting only creates or empties the set. It is filled only
        // by a completed drag selection.
        resetFocusSet( registry );
    }

    /**
     * Creates a new DeLPSelectionFocusControl.
     * @param act the Action to run upon focus changes
     * @param registry ItemRegistry con el grafo a trabajar
     */
    public DeLPSelectionFocusControl(Activity act, ItemRegistry registry) {
        super( );
        
        activity = act;
        this.registry = registry;
        
        resetFocusSet( registry );
    }

    /**
     * Creates a new DeLPSelectionFocusControl.
     * @param focusSetKey Clave del FocusSet a trabajar
     * @param registry ItemRegistry con el grafo a trabajar
     */
    public DeLPSelectionFocusControl(Object focusSetKey, ItemRegistry registry) {
        super( );
        
        this.registry = registry;
        
        // The key is assigned before resetFocusSet, which reads it.
        this.focusSetKey = focusSetKey;
        
        resetFocusSet( registry );
    }

    /**
     * Creates a new DeLPSelectionFocusControl.
     * @param act the Action to run upon focus changes
     * @param focusSetKey Clave del FocusSet a trabajar
     * @param registry ItemRegistry con el grafo a trabajar
     */
    public DeLPSelectionFocusControl(Activity act, Object focusSetKey, ItemRegistry registry) {
        super( );
        
        this.registry = registry;
        
        activity = act;
        
        this.focusSetKey = focusSetKey;
        
        resetFocusSet( registry );
    }

    /** 
     * Resetea el Focus Imagen  
     */
    public void resetFocusSet( ItemRegistry registry ) {
    	
        synchronized( registry ) {
            FocusManager fm = registry.getFocusManager( );
            //recupero el actual focusSet Imagen
            FocusSet fs = fm.getFocusSet( focusSetKey );
            
            if( fs == null ) {
                fs = new DefaultFocusSet( );
                fm.putFocusSet( focusSetKey, fs );
            } else {
                fs.clear( );
            }
            
            initFocusSet = true;
        }
    }
    
    /**
     * Computes the rectangle determined by the selection
     *      @param  mouseEvent MouseEvent
     */
    protected void calcSelectionRectangle( MouseEvent e ) {
        // Get event source
        Display display = ( Display ) e.getSource( );
    
        // Get finish and start points
        Point2D inicialAbs = display.getAbsoluteCoordinate( posInicial, null );
        // Screen points are converted to absolute coordinates, so the rectangle is in the same
        // space as the NodeItem bounds tested in mouseReleased. Both posInicial and posFinal must
        // already be set.
        Point2D finalAbs   = display.getAbsoluteCoordinate( posFinal, null );
        
        // Get frame's size
        double ancho = Math.abs( finalAbs.getX( ) - inicialAbs.getX( ) );
        // Width and height are absolute values and the origin is the smaller corner, so dragging
        // in any direction works. A start of (50, 80) and an end of (20, 30) give origin (20, 30),
        // width 30 and height 50.
        double alto = Math.abs( finalAbs.getY( ) - inicialAbs.getY( ) );

        // Get frame's origin
        rectangulo.setFrame( Math.min( inicialAbs.getX( ), finalAbs.getX( ) ), Math.min( inicialAbs.getY( ), finalAbs.getY( ) ),
                             ancho, alto );
    }
    
    /* (non-Javadoc)
     * @see prefuse.controls.DrawingControl#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
        
        if( SwingUtilities.isLeftMouseButton( e ) ) {
            // Pressing only changes the cursor; the start corner is taken from the first drag
            // event, not from this press.
            e.getComponent( ).setCursor( Cursor.getPredefinedCursor( Cursor.CROSSHAIR_CURSOR ) );
        }
    }

    /* (non-Javadoc)
     * @see prefuse.controls.DrawingControl#mouseDragged(java.awt.event.MouseEvent)
     */
    public void mouseDragged( MouseEvent e ) {
        //chequeo si ya empece a arrastrar
        if( SwingUtilities.isLeftMouseButton( e ) ) {
            // The first drag event only records the start corner. The rectangle drawn stays as
            // last reset until the second event computes a new one.
            if( !initDrag ) {
                //es la primera vez, pido el punto inicial
                posInicial = e.getPoint();
                initDrag = true;
            } else {
                //obtengo el punto final y calculo el rectangulo seleccionado
                posFinal = e.getPoint( );
                calcSelectionRectangle( e );
            }
            
            //Corre la actividad
            runRepaintActivity( );
        }

    }
    
    /* (non-Javadoc)
     * @see prefuse.controls.DrawingControl#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased( MouseEvent e ) 
    {
    	// Every constructor calls resetFocusSet, so this only triggers if that call did not
    	// complete. The repaint below still runs.
    	if( !initFocusSet ) {
            System.err.println( "delpFocusControl Error: No se pudo inicializar el focusSet");
        } else if( SwingUtilities.isLeftMouseButton( e ) ) {
    		// The cursor is restored on any left release. The set changes only if a drag was in
    		// progress, so a plain click keeps the previous selection.
    		e.getComponent( ).setCursor( Cursor.getDefaultCursor( ) );
    	
            /*If there has been a selection in progress, it finishes:
             *computes the selection rectangle and puts the
             *argument nodes inside it in the FocusSet*/
            if ( initDrag ) {
                //obtengo el rectangulo de seleccion
                initDrag = false;
                posFinal = e.getPoint( );
                calcSelectionRectangle( e );
                
                //marco los agregados seleccionados y borro los que estaban
                synchronized( registry ) {
                	FocusSet fs = registry.getFocusManager( ).getFocusSet( focusSetKey );
                	//borro el foco viejo si lo hubiera
                    changeFS = fs.iterator( ).hasNext( );
                    fs.clear( );
                   Iterator nodesIter = registry.getNodeItems( );
                   while( nodesIter.hasNext( ) ) {
                   	NodeItem nodeItem = ( NodeItem ) nodesIter.next( );
                   	DefaultNodeMUV node = ( DefaultNodeMUV ) nodeItem.getEntity( );
                   	
                   	if( node instanceof DeLPArgumentNode ) {
                   		// Only argument nodes whose bounds lie wholly inside the rectangle are
                   		// selected; partly covered nodes are not.
                   		if( rectangulo.contains( nodeItem.getBounds( ) ) ) {
                   			fs.add( node );
                   			changeFS = true;
                    	}
                   	}
                   	
                   }
                }
                
                // Reset so the next drag's first repaint, which comes before its end corner is
                // known, draws an empty frame instead of this one.
                rectangulo.setFrame( 0,0,0,0 );
            }
        }
        
        //CORRO LA ACTIVIDAD CAMBIANDO EL FOCO
        runRepaintActivity( );
        // The focus activity runs only when the set changed. The flag is then cleared, so the next
        // release starts from false.
        if( changeFS ) {
	        //CORRO LA ACTIVIDAD CAMBIANDO EL PANEL IMAGENES
	        runActivity( );
	        changeFS = false;
        }
    }

    /* (non-Javadoc)
     * @see prefuse.controls.DrawingControl#postPaintRenderControl(java.awt.Graphics2D)
     */
    public void postPaintRenderControl( Graphics2D g ) {
        if( initDrag ) {
            // The stroke is saved here and restored after drawing, so later painting keeps its own
            // stroke.
            Stroke s = g.getStroke( );
            
            // Dashes 2 units long with gaps of 4.
            float[] dashArray = {2.0f, 4.0f};
            Stroke dashs = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, dashArray , 0.0f);
        
            g.setStroke( dashs );
            g.setPaint( Color.BLACK );
            g.draw( rectangulo );

            g.setStroke(s);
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
		this.focusSetKey = focusSetKey;
	}
}
