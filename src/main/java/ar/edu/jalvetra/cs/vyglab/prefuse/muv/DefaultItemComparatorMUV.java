package ar.edu.jalvetra.cs.vyglab.prefuse.muv;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.collections.DefaultItemComparator;

/**
 * DefaultItemComparatorMUV scores VisualItems by their type first
 * (edge over node over aggregate), then by focus and finally by
 * highlight level.
 */
public class DefaultItemComparatorMUV extends DefaultItemComparator {

	/**
	 * Type weights exceed focus plus highlight (4 + 2 = 6), so type always decides first: a
	 * focused, highlighted node scores 22, below a plain edge at 32.
	 */
	protected int score(VisualItem item) {
		int score = 0;

		if (item instanceof EdgeItem)
			score += 32;
		else if (item instanceof NodeItem)
			score += 16;
		else if (item instanceof AggregateItem)
			score += 8;
		
		if (item.isFocus())
			score += 4;
		if (item.isHighlighted())
			score += 2;

		return score;
	}
}
