package ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts;

/**
 * Layout que trabaja modificando las coordenadas en la pantalla
 * de los items.
 */
public interface ScreenCoordLayoutMUV extends LayoutMUV {

}
