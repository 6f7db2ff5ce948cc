/*
 * Prefuse action that sizes the display to the bounding box of the registry's first node item,
 * scaled by the accumulated zoom factor and never smaller than the container. It then pans
 * horizontally by the gap between the display origin in absolute coordinates and the box's left
 * edge, scaled by the zoom. When the scaled box is narrower than the container, it pans again so
 * the content sits in the middle.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.actions;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.DisplayMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.AbstractAction;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.JComponent;

public class ResizeDisplayMUV extends AbstractAction {
	
    protected DisplayMUV display;
    protected double containerWidth=0;
    protected double containerHeight=0;
    protected boolean newZoom=false;
    protected double ZOOM_FACTOR=1.0;

    protected double WIDTH_OFFSET= 0.0;
    protected double HEIGHT_OFFSET= 0.0;
    
    protected double PRE_ZOOM_FACTOR=1.0;
    protected double TOTAL_ZOOM=1.0;

    protected double LAST_ZOOM=1.0;
    protected double PRE_WIDTH_FACTOR=0.0;

    protected double TOTAL_OFFSET=0.0;

    protected double ZOOM_ON=1.0;
    
    public ResizeDisplayMUV(DisplayMUV mainDisplay) {
    	this(mainDisplay, 0, 0);
    }
   
    public ResizeDisplayMUV(DisplayMUV mainDisplay, double contextWidth, double contextHeight) {
        super();
        display = mainDisplay;
        containerWidth = contextWidth;
        containerHeight = contextHeight;
    }
    
    public ResizeDisplayMUV(DisplayMUV mainDisplay, JComponent mainContainer) {
        // Reads the container's size once, at construction; later resizes of the container need
        // setContainerSize.
        this(mainDisplay,mainContainer.getWidth(),mainContainer.getHeight());
    }
    
    public void run(ItemRegistry registry, double frac) {
    	Iterator nodeItems = display.getRegistry().getNodeItems();
    	// With no node items there is no box to measure, so the display is left as it is.
    	if (!nodeItems.hasNext()) {
    		return;
    	}
        VisualItem visualItem = (VisualItem)nodeItems.next();
        Rectangle2D r = (Rectangle2D)visualItem.getVizAttribute("BBox");

		// Example: a box 400 wide with ZOOM_FACTOR 1.5 scales to 600. A container 800 wide raises
		// the width to 800, and the centering step below pans by (800 - 600) / 2 = 100.
		double newWidth = r.getWidth() * ZOOM_FACTOR;
		if (newWidth < containerWidth) {
			newWidth = containerWidth;
		}
		double newHeight = r.getHeight() * ZOOM_FACTOR;
		if (newHeight < containerHeight) {
			newHeight = containerHeight;
		}
		if (Double.compare(PRE_WIDTH_FACTOR,0) == 0) {
			PRE_WIDTH_FACTOR = newWidth;
		}
		display.setSize((int)newWidth, (int)newHeight);
		
		Point2D p = new Point2D.Double(0,0);

		// Converts the screen origin to absolute coordinates in place, using p as both source and
		// target.
		display.getAbsoluteCoordinate(p,p);
        
        double differences = (p.getX()-r.getX()) * ZOOM_FACTOR;
		display.pan(differences,0);
		TOTAL_OFFSET += differences;
		
		if ((r.getWidth()*ZOOM_FACTOR) < containerWidth) {

			// center the content horizontally inside the container
			differences = (containerWidth - (r.getWidth()*ZOOM_FACTOR)) / 2;
			display.pan(differences,0);
		}
		
		PRE_WIDTH_FACTOR=newWidth;
    }
    
    /**
     * Zoom multiplies: calls with 2 and then 1.5 leave ZOOM_FACTOR at 3, which takes effect on the
     * next run.
     */
    public void setZoomInFactor(double zoom){
    	ZOOM_FACTOR*=zoom;
    	LAST_ZOOM = zoom;
    }
    
    public void setContainerSize(double containerWidth, double containerHeight){
    	this.containerWidth = containerWidth;
    	this.containerHeight = containerHeight;
    }
    
}
