/*
 * Lets a prefuse Display turn its built-in input capturer off and on again. The constructor keeps
 * the first registered MouseListener as that capturer, and enableInteractions always detaches it
 * from all four listener lists and then reattaches it only when the flag is true.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.Display;

import java.awt.event.MouseListener;
import java.util.EventListener;

public class DisplayFixed extends Display {
	 
	protected static final long serialVersionUID = 0L;
	
	Display.InputEventCapturer iec = null;
	
	
	public DisplayFixed() {
		super(null);
		// el primer MouseListener registrado es el capturador de eventos del Display
        EventListener [] listeners = this.getListeners(MouseListener.class);
        // An empty listener array makes this index throw, and a different first listener makes the
        // cast fail.
        this.iec = (InputEventCapturer) listeners [ 0 ];

        
	}
	
	public void enableInteractions(boolean bFlag)
	{ if(this.iec!=null)
	  { this.removeKeyListener(this.iec);
	    this.removeMouseListener(this.iec);
	    this.removeMouseMotionListener(this.iec);
	    this.removeMouseWheelListener(this.iec);
	    if(bFlag)
	    { /*
	       * Re-anoto los listeners de 
	       * interación.
		   */
	       
		  	this.addKeyListener(this.iec);
		  	this.addMouseListener(this.iec);
		  	this.addMouseMotionListener(this.iec);
		  	this.addMouseWheelListener(this.iec);
	     }
	  }
	}
}
