/*
 * Gives each visual item a score that the inherited comparator uses to order rendering. Plain
 * nodes score 64, body/head boxes 32, edges 16, and argument or other aggregate boxes 8, plus 4
 * when focused and 2 when highlighted. The type weights are multiples of 8 and the bonuses add at
 * most 6, so an item's kind always decides its place before focus or highlight. For example, a
 * focused, highlighted argument box scores 8 + 4 + 2 = 14, which is still below a plain edge at
 * 16.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.collections.DefaultItemComparator;

/**
 * Orders visual items for rendering by item type, focus and highlight.
 */
public class DeLPItemComparator extends DefaultItemComparator {

    /*
     * (non-Javadoc)
     * 
     * @see edu.berkeley.guir.prefuse.collections.DefaultItemComparator#score(edu.berkeley.guir.prefuse.VisualItem)
     */
    protected int score(VisualItem item) {

        int score = 0;

        if (item instanceof EdgeItem) {
            score += 16;
        } else if (item instanceof AggregateItem) {
            // The cast assumes that every aggregate's entity is a DefaultNodeMUV.
            DefaultNodeMUV nodo = (DefaultNodeMUV) item.getEntity();
            if (nodo instanceof DeLPArgumentNode) {
                score += 8;
            } else if (nodo instanceof DeLPBodyHeadNode) {
                score += 32;
            } else {
                score += 8;
            }
        } else if (item instanceof NodeItem) {
            score += 64;
        }

        if (item.isFocus())
            score += 4;
        if (item.isHighlighted())
            score += 2;

        return score;
    }
}
