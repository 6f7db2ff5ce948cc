/*
 * Marker sub-interface of LayoutMUV that declares no methods of its own.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts;

public interface AbstractCoordLayoutMUV extends LayoutMUV {

}
