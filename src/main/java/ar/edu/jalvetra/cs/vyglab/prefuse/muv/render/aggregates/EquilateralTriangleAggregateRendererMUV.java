package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Represents an aggregate using a equilateral triangle which surrounds all
 * elements.
 */
public class EquilateralTriangleAggregateRendererMUV extends
    BoundingBoxBasedRendererMUV {

  protected GeneralPath triangulo = new GeneralPath() ;

  /**
   * Creates a new EquilateralTriangleAggregateRendererMUV instance.
   * 
   * @param padding the amount of empty space to leave around the aggregated
   *        items.
   */
  public EquilateralTriangleAggregateRendererMUV(double padding) {
    super.setPadding(padding) ;
    triangulo = new GeneralPath() ;
  }

  /**
   * triangulo is reset and refilled on every call, so the returned Shape is overwritten by the
   * next call.
   */
  protected Shape getRawShape(VisualItem item) {
    Rectangle2D rectangleAggregate = getBoundingRectangle((AggregateItem)item) ;

    // calculating the vertex of the triangle
    double verticeX = rectangleAggregate.getCenterX() ;
    double verticeY = rectangleAggregate.getY() ;
    // For an equilateral triangle of height H, the centroid lies 2H/3 below the apex and the base
    // lies H/3 below it. aux is therefore half the base. With H=30, radio is 20, aux is
    // sqrt(400-100)=17.32 and the base is 34.64 wide.
    double radio = 2 * rectangleAggregate.getHeight() / 3 ;
    double centroX = rectangleAggregate.getCenterX() ;
    double centroY = rectangleAggregate.getY() + radio ;
    double y = rectangleAggregate.getY() + rectangleAggregate.getHeight() ;
    double aux =
        Math.sqrt((radio * radio) - (Math.pow(y - centroY , 2))) ;
    double x1 = -aux + centroX ;
    double x2 = aux + centroX ;

    // The equilateral triangle is used only when its base (about 1.155 times the height) is
    // narrower than the box. Otherwise the base spans the whole bottom edge and the apex stays at
    // the top center.
    if (Math.abs(x2 - x1) < rectangleAggregate.getWidth()) {
      triangulo.reset() ;
      triangulo.moveTo((float)verticeX , (float)verticeY) ;
      triangulo.lineTo((float)x1 , (float)y) ;
      triangulo.lineTo((float)x2 , (float)y) ;
      triangulo.closePath() ;
    } else {
      // if the equilateral triangle not fit in the rectangle then a triangle
      // is drawn
      triangulo.reset() ;
      triangulo.moveTo((float)verticeX , (float)verticeY) ;
      triangulo.lineTo((float)(rectangleAggregate.getX() + rectangleAggregate
          .getWidth()) , (float)(rectangleAggregate.getY() + rectangleAggregate
          .getHeight())) ;
      triangulo.lineTo((float)rectangleAggregate.getX() ,
          (float)(rectangleAggregate.getY() + rectangleAggregate.getHeight())) ;
      triangulo.closePath() ;
    }
    return triangulo ;
  }
}
