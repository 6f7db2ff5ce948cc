/*
 * Empty DefaultNodeMUV subtype; the expand and collapse actions cast second-level sub-nodes to it.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

public class DeLPLiteralNode extends DefaultNodeMUV {
}
