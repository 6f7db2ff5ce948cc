/*
 * A layout mapper whose run is empty, so applying it moves no item.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.mappers;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.assignment.Layout;

public class TrivialMapperMUV extends Layout implements MapperMUV
{

public void run(ItemRegistry registry, double frac) {
	}
	
}
