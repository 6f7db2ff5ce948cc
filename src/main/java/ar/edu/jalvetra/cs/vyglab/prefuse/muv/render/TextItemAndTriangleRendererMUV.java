/*
 * Renders a multi-line text label together with an equilateral triangle icon and reports bounds
 * that cover both. The icon's center sits at the left, middle or right and the top, middle or
 * bottom of the label shape. render and getBoundsRef derive the icon radius and center the same
 * way, through fijarXCenter and fijarYCenter, so the painting stays inside the reported bounds.
 * Both reuse instance geometry objects across calls.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render;

import ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.render.MultiLineTextItemRendererFixed;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Per-item renderer that draws multi-line text labels together with a
 * triangle icon whose position is set by the horizontal and vertical
 * icon alignment modes.
 */
public class TextItemAndTriangleRendererMUV extends MultiLineTextItemRendererFixed
{

    /** Icon alignment modes */
    public static final int ALIGN_ICON_HLEFT    = 0;
    /**
     * Values 0 to 2 are horizontal modes and 3 to 5 are vertical ones. Each setter accepts only
     * its own group.
     */
    public static final int ALIGN_ICON_HCENTER  = 1;
    public static final int ALIGN_ICON_HRIGHT   = 2;
    public static final int ALIGN_ICON_VTOP     = 3;
    public static final int ALIGN_ICON_VCENTER  = 4;
    public static final int ALIGN_ICON_VBOTTOM  = 5;
    

    protected int horizontalAlign = ALIGN_ICON_HCENTER;
    protected int verticalAlign   = ALIGN_ICON_VCENTER;
    /**
     * Multiplied by the shape height and the entry count to give the triangle's circumradius.
     */
    protected float iconSizeRadius = 1.5f;
    
    protected GeneralPath triangulo = new GeneralPath();
    protected Rectangle2D bbox = new Rectangle2D.Double(0,0,0,0);
    
    /**
     * Horizontal icon alignment mode. One of <code>ALIGN_ICON_HLEFT</code>,
     * <code>ALIGN_ICON_HCENTER</code> or <code>ALIGN_ICON_HRIGHT</code>.
     */
    public int getHorizontalAlign() {
        return horizontalAlign;
    }
    
    /**
     * Horizontal icon alignment mode. One of <code>ALIGN_ICON_HLEFT</code>,
     * <code>ALIGN_ICON_HCENTER</code> or <code>ALIGN_ICON_HRIGHT</code>.
     */
    public void setHorizontalAlign(int horizontalAlign) {
        // Any other value is ignored silently, leaving the previous mode in place.
        if (horizontalAlign == ALIGN_ICON_HCENTER ||
                horizontalAlign == ALIGN_ICON_HLEFT ||
                horizontalAlign == ALIGN_ICON_HRIGHT)
            this.horizontalAlign = horizontalAlign;
    }
    
    /**
     * Icon radius factor, scaled by the label height and the number of entries.
     */
    public float getIconSizeRadius() {
        return iconSizeRadius;
    }
    
    public void setIconSizeRadius(float iconSizeRadius) {
        this.iconSizeRadius = iconSizeRadius;
    }
    
    /**
     * Vertical icon alignment mode. One of <code>ALIGN_ICON_VTOP</code>,
     * <code>ALIGN_ICON_VCENTER</code> or <code>ALIGN_ICON_VBOTTOM</code>.
     */
    public int getVerticalAlign() {
        return verticalAlign;
    }
    
    /**
     * Vertical icon alignment mode. One of <code>ALIGN_ICON_VTOP</code>,
     * <code>ALIGN_ICON_VCENTER</code> or <code>ALIGN_ICON_VBOTTOM</code>.
     */
    public void setVerticalAlign(int verticalAlign) {
        // Values outside the vertical group are ignored, so the previous mode stays.
        if (verticalAlign == ALIGN_ICON_VCENTER ||
                verticalAlign == ALIGN_ICON_VTOP ||
                verticalAlign == ALIGN_ICON_VBOTTOM)
            this.verticalAlign = verticalAlign;
    }
    
    public void render(Graphics2D g, VisualItem item) {
        
        Paint fillColor = item.getFillColor();
        Paint itemColor = item.getColor();
                
        Shape shape = getShape(item);
        if ( shape != null ) {
        	Rectangle r = shape.getBounds();
            
            m_font = item.getFont();
            FontMetrics fm = g.getFontMetrics(m_font);
            
            // Example: height 20, two entries and factor 1.5 give a radius of 60, so the icon can
            // be far larger than the label.
            double radio = iconSizeRadius * shape.getBounds2D().getHeight() * (double)getNumEntries();
            double xCenter = fijarXCenter(r);
            double yCenter = fijarYCenter(r);
            
            //apply the stroke, if any
            Stroke oldStroke = null;
            // The item stroke is set before the triangle, so it also shapes the icon outline. It
            // is restored only after the text is drawn.
            Stroke stroke = getStroke(item);
            if ( stroke != null ) {
                oldStroke = g.getStroke();
                g.setStroke(stroke);
            }

            triangulo.reset();
    		// The apex sits one radius above the center and the base corners sit 0.866 and 0.5
    		// radii out, which makes an equilateral triangle inscribed in a circle of that radius.
    		triangulo.moveTo((float) xCenter, (float)yCenter - (float)radio);
    			triangulo.lineTo((float)(xCenter + radio * 0.866), (float)(yCenter + radio * 0.5));
    			triangulo.lineTo((float)(xCenter - radio * 0.866), (float)(yCenter + radio * 0.5));
    			triangulo.lineTo((float) xCenter, (float)(yCenter - radio));
    		triangulo.closePath();
    		
    		// The icon is filled and outlined in the item color. Drawing it first lets the label
    		// shape and text paint over it.
    		g.setPaint(itemColor);
    		g.fill(triangulo);
    		g.setPaint(itemColor);
    		g.draw(triangulo);
            
            // render item
            switch ( getRenderType(item) ) {
                // The render type chooses outline, fill or both for the label shape. Any other
                // value paints no shape but still draws the text.
                case RENDER_TYPE_DRAW:
                    g.setPaint(itemColor);
                    g.draw(shape);
                    break;
                case RENDER_TYPE_FILL:  
                    g.setPaint(fillColor);
                    g.fill(shape);
                    break;
                case RENDER_TYPE_DRAW_AND_FILL:
                    g.setPaint(fillColor);
                    g.fill(shape);
                    g.setPaint(itemColor);
                    g.draw(shape);
                    break;
            }
            
            // draw text
            int h = r.y + m_vertBorder; 
            // Lines stack downward from the top border. Entries whose text is null are skipped and
            // take no vertical space.
            for ( int i=0; i<getNumEntries(); ++i ) {
                Font font = getFont(item,i);
                fm = DEFAULT_GRAPHICS.getFontMetrics(font);                
                String text = getText(item,i);
                if ( text != null ) {   
                    // An optional Color stored under overlay_ plus the entry index is painted as a
                    // highlight box exactly the size of that line's text.
                    Color overlay = (Color)item.getVizAttribute("overlay_"+i);
                    if (overlay != null) {
                        g.setColor(overlay);
                        Rectangle or = new Rectangle(r.x+m_horizBorder,
                                h, fm.stringWidth(text),
                                fm.getHeight());
                        g.fill(or);
                    }
                    
                    // Text is always black, whatever the item colors.
                    g.setPaint(Color.BLACK);
                    g.setFont(font);
                    g.drawString(text, r.x+m_horizBorder, h+fm.getAscent());
                    h += fm.getHeight();
                }
            }
            
            // restore the stroke, if it was changed
            if ( stroke != null ) {
                g.setStroke(oldStroke);
            }
        }
    }
    
    /**
     * Maps the alignment mode to the left edge, center or right edge of the bounds. An
     * unrecognised mode falls back to the center, as fijarYCenter does vertically.
     */
    protected double fijarXCenter(Rectangle2D shapeBounds) {
    	switch (horizontalAlign) {
        	case ALIGN_ICON_HLEFT:
        		return shapeBounds.getMinX();
        	case ALIGN_ICON_HRIGHT:
        		return shapeBounds.getMaxX();
        	case ALIGN_ICON_HCENTER:
        	default:
            	return shapeBounds.getCenterX();
        }
    }
    
    protected double fijarYCenter(Rectangle2D shapeBounds) {
    	switch (verticalAlign) {
        	case ALIGN_ICON_VTOP:
        		return shapeBounds.getMinY();
        	case ALIGN_ICON_VBOTTOM:
        		return shapeBounds.getMaxY();
        	case ALIGN_ICON_VCENTER:
        	default:
            	return shapeBounds.getCenterY();
        }
    }

    
    // Union of the label bounds and the triangle icon bounds.
    public Rectangle2D getBoundsRef(VisualItem item)
    {
        Shape shape = getShape(item);
        if ( shape != null )
        {
        	// The superclass's label bounds are widened to cover the triangle, which spans 0.866
        	// radius either side of the center, one radius above it and half a radius below.
        	Rectangle2D rectBBox = super.getBoundsRef(item);
        	double radio = iconSizeRadius * shape.getBounds2D().getHeight() * (double)getNumEntries();
        	double xCenter = fijarXCenter(shape.getBounds2D());
        	double yCenter = fijarYCenter(shape.getBounds2D());
        	// A NaN center means the shape has no position yet, which the size-only branch below
        	// handles.
        	if (!(Double.isNaN(xCenter) || Double.isNaN(yCenter)))
        	{
	            double w;
	            double h;
	            double x;
	            double y;
	            
	            // Example: if label and shape bounds are both (0,0,40,20), with one entry and
	            // factor 1.5, the radius is 30 and the center is (20,10). The triangle then spans
	            // x from -5.98 to 45.98 and y from -20 to 25, so the frame becomes
	            // (-5.98,-20,51.96,45).
	            if (xCenter - 0.866*radio < rectBBox.getMinX())
	            {
	            	x = xCenter - 0.866*radio;
	            }
	            else
	            {
	            	x = rectBBox.getMinX();
	            }

	            if (yCenter - radio < rectBBox.getMinY())
	            {
	            	y = yCenter - radio;
	            }
	            else
	            {
	            	y = rectBBox.getMinY();
	            }

	            if (xCenter + 0.866*radio > rectBBox.getMaxX())
	            {
	            	w = xCenter + 0.866*radio - x;
	            }
	            else
	            {
	            	w = rectBBox.getMaxX()-x;
	            }

	            if (yCenter + 0.5*radio > rectBBox.getMaxY())
	            {
	            	h = yCenter + 0.5*radio - y;
	            }
	            else
	            {
	            	h = rectBBox.getMaxY()-y;
	            }
	            
	            // bbox is a shared field, so callers must copy it before the next call for another
	            // item.
	            bbox.setFrame(x,y,w,h);
	            return bbox;
        	}
        	else
        	{
        		// No position yet: keep the location undefined but report a usable size.
        		bbox.setFrame(Double.NaN, Double.NaN, Math.max(shape.getBounds2D().getWidth(), 1.732 * radio), Math.max(shape.getBounds2D().getHeight(), 3.0 * radio / 2.0));
        		// The size is the larger of the shape's and the triangle's own extent, 1.732 by
        		// 1.5 radii.
        		return bbox;
        	}
        	
        }
        else
        {
        	// Without a shape there is no icon, so the superclass bounds are returned unchanged.
        	return super.getBoundsRef(item);
        }
    }
    
}
