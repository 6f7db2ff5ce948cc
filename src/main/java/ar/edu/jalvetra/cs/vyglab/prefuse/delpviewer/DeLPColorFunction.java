/*
 * Chooses the fill and stroke colours that the prefuse renderers use for the tree view, based on
 * the item's kind and its status attribute (Defeated, Undefeated, Attacked or Free, matched
 * without regard to case). The base colours are red for defeated and green for undefeated. Pale
 * and darkened variants are derived from them in the field initialisers, when the object is built.
 * getFillColor handles aggregate boxes and nodes and passes edges on to getColor, so both methods
 * draw from one palette.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.graphicattrsassigners.GraphicAttributesAssignerMUV;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.assignment.ColorFunction;

import java.awt.Color;
import java.awt.Paint;

public class DeLPColorFunction extends ColorFunction implements
        GraphicAttributesAssignerMUV {

    // -- Fields

    protected double alpha = 0.30;
    
    /** color de las aristas. **/
    protected Color graphEdgeColor = Color.BLACK;
    
    /** color de los argumentos/arcos derrotados. **/
    protected Color defeatedColor = Color.RED;
    /** color de los argumentos/arcos derrotados. **/
    protected Color defeatedLightColor = new Color((int) Math.round(alpha * 255 + (1 - alpha) * 255),
            (int) Math.round(alpha * 0 + (1 - alpha) * 255), (int) Math.round(alpha * 0 + (1 - alpha) * 255));
    
    /** color de los argumentos/arcos sin derrotar. **/
    protected Color undefeatedColor = new Color(0, 160, 20);
    /** color de los argumentos/arcos sin derrotar. **/
    protected Color undefeatedLightColor = new Color((int) Math.round(alpha * 0 + (1 - alpha) * 255),
            (int) Math.round(alpha * 160 + (1 - alpha) * 255), (int) Math.round(alpha * 20 + (1 - alpha) * 255));
    
    /** color de seleccion. **/
    protected Color selectionColor = new Color( 0.75f, 0.75f, 0.75f );
    
    /** color por defecto. **/
    protected Color defaultColor = Color.BLACK;
    
    /** color de fondo por defecto. **/
    protected Color defaultFillColor = Color.WHITE;
    
    /**
     * Share of black mixed into a colour for its highlighted variant; 0.25 scales each channel
     * down to 75%.
     */
    protected double selectionAlpha = 0.25;
    
    /**
     * Darkened green: (0,160,20) becomes (0,120,15).
     */
    protected Color undefeatedColorSel = new Color((int) Math.round((1 - selectionAlpha) * undefeatedColor.getRed() + selectionAlpha * 0), 
                                                   (int) Math.round((1 - selectionAlpha) * undefeatedColor.getGreen() + selectionAlpha * 0), 
                                                   (int) Math.round((1 - selectionAlpha) * undefeatedColor.getBlue() + selectionAlpha * 0));
    
    /**
     * Darkened red: (255,0,0) becomes (191,0,0).
     */
    protected Color defeatedColorSel = new Color((int) Math.round((1 - selectionAlpha) * defeatedColor.getRed() + selectionAlpha * 0), 
                                                 (int) Math.round((1 - selectionAlpha) * defeatedColor.getGreen() + selectionAlpha * 0), 
                                                 (int) Math.round((1 - selectionAlpha) * defeatedColor.getBlue() + selectionAlpha * 0));
    
    /**
     * The highlighted pale fills apply the same 75% scaling to colours that are already pale, so
     * they depend on both alpha and selectionAlpha.
     */
    protected Color undefeatedLightColorSel = new Color((int) Math.round((1 - selectionAlpha) * undefeatedLightColor.getRed() + selectionAlpha * 0), 
            (int) Math.round((1 - selectionAlpha) * undefeatedLightColor.getGreen() + selectionAlpha * 0), 
            (int) Math.round((1 - selectionAlpha) * undefeatedLightColor.getBlue() + selectionAlpha * 0));

	protected Color defeatedLightColorSel = new Color((int) Math.round((1 - selectionAlpha) * defeatedLightColor.getRed() + selectionAlpha * 0), 
	        (int) Math.round((1 - selectionAlpha) * defeatedLightColor.getGreen() + selectionAlpha * 0), 
	        (int) Math.round((1 - selectionAlpha) * defeatedLightColor.getBlue() + selectionAlpha * 0));
	
    // -- Color Functions

    /**
     * Retorna el color de fondo para el item visual dado depende de su status.
     * 
     * @see edu.berkeley.guir.prefuse.action.assignment.ColorFunction#getFillColor(edu.berkeley.guir.prefuse.VisualItem)
     */
    public Paint getFillColor(VisualItem item) {

        // The aggregate test comes before the NodeItem test, so an item that is both takes this
        // branch. The entity cast assumes that every aggregate wraps a DefaultNodeMUV.
        if (item instanceof AggregateItem) {
            DefaultNodeMUV nodo = (DefaultNodeMUV) item.getEntity();
            
            if (nodo instanceof DeLPArgumentNode) {
                // The status is read through a NodeItem cast; a missing or unknown status falls
                // through to the white default fill.
                String s = ((NodeItem) item).getAttribute("status");
                
                // A highlighted argument box gets the darkened pale variant, so a highlighted
                // defeated box shows a deeper pink than an unhighlighted one.
                if (item.isHighlighted()) {
                    if (s != null && s.equalsIgnoreCase("Defeated")) {
                        return defeatedLightColorSel;
                    } else if (s != null && s.equalsIgnoreCase("Undefeated")) {
                        return undefeatedLightColorSel;
                    } else {
                        return defaultFillColor;
                    }
                } else {
                    if (s != null && s.equalsIgnoreCase("Defeated")) {
                        return defeatedLightColor;
                    } else if (s != null && s.equalsIgnoreCase("Undefeated")) {
                        return undefeatedLightColor;
                    } else {
                        return defaultFillColor;
                    }
                }
            } else if (nodo instanceof DeLPBodyHeadNode) {

                // Body/head boxes ignore status: they are grey when highlighted and white
                // otherwise.
                if (item.isHighlighted()) {
                    return selectionColor;
                } else {
                    return Color.WHITE;
                }
            } else {
                return defaultFillColor;
            }
        } else if (item instanceof NodeItem) {
            if (item.isHighlighted()) {
                return selectionColor;
            } else {
                return Color.WHITE;
            }
        } else if (item instanceof EdgeItem) {
            // Edges have no fill of their own and reuse the stroke colour from getColor.
            return getColor(item);
        } else {
            return defaultFillColor;
        }
    }

    
    /**
     * Picks the stroke colour. Nodes are coloured by status: Attacked shares the defeated red,
     * Free uses the edge colour, and a null or unrecognised status gets the default black.
     * Highlighting swaps the red and green for their 75% forms. Edges take graphEdgeColor in
     * either state.
     */
    public Paint getColor(VisualItem item) {

        if (item instanceof NodeItem) {
            String s = ((NodeItem) item).getAttribute("status");

            if (item.isHighlighted()) {
                if (s != null && s.equalsIgnoreCase("Defeated")) {
                    return defeatedColorSel;
                } else if (s != null && s.equalsIgnoreCase("Undefeated")) {
                    return undefeatedColorSel;
                } else if (s != null && s.equalsIgnoreCase("Attacked")) {
                    return defeatedColorSel;
                } else if (s != null && s.equalsIgnoreCase("Free")) {
                    return graphEdgeColor;
                } else {
                    return defaultColor;
                }
            } else {
                if (s != null && s.equalsIgnoreCase("Defeated")) {
                    return defeatedColor;
                } else if (s != null && s.equalsIgnoreCase("Undefeated")) {
                    return undefeatedColor;
                } else if (s != null && s.equalsIgnoreCase("Attacked")) {
                    return defeatedColor;
                } else if (s != null && s.equalsIgnoreCase("Free")) {
                    return graphEdgeColor;
                } else {
                    return defaultColor;
                }
            }
        } else if (item instanceof EdgeItem) {
            return graphEdgeColor;
        } else {
            return defaultColor;
        }
    }

    
    
    // -- GetteRS and SetteRS -------------------------------------------------

    public double getAlpha() {
        return alpha;
    }

    /**
     * Only the stored weight changes; the pale colours were mixed at construction and keep their
     * values.
     */
    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public Color getDefeatedColor() {
        return defeatedColor;
    }

    /**
     * The new value is used directly for strokes; the pale and darkened variants derived at
     * construction keep their values.
     */
    public void setDefeatedColor(Color defeatedColor) {
        this.defeatedColor = defeatedColor;
    }

    public Color getGraphEdgeColor() {
        return graphEdgeColor;
    }

    public void setGraphEdgeColor(Color graphEdgeColor) {
        this.graphEdgeColor = graphEdgeColor;
    }

    public Color getSelectionColor() {
        return selectionColor;
    }

    public void setSelectionColor(Color selectionColor) {
        this.selectionColor = selectionColor;
    }

    public Color getUndefeatedColor() {
        return undefeatedColor;
    }

    public void setUndefeatedColor(Color undefeatedColor) {
        this.undefeatedColor = undefeatedColor;
    }

    public double getSelectionAlpha() {
        return selectionAlpha;
    }

    /**
     * Only the stored weight changes; the darkened variants were computed at construction.
     */
    public void setSelectionAlpha(double selectionAlpha) {
        this.selectionAlpha = selectionAlpha;
    }


}
