package ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.action.assignment;

import edu.berkeley.guir.prefuse.VisualItem;

public abstract class Layout extends edu.berkeley.guir.prefuse.action.assignment.Layout
{
    // ubica el item relativo a refItem (o en coordenadas absolutas si refItem no tiene posicion valida)
    protected void setRelativeLocation(VisualItem item, VisualItem refItem, double x, double y)
    {
        double xRef = 0, yRef = 0;

        // A NaN coordinate means the reference has no position, so x and y become absolute. For
        // example, ref (10,20) with (5,-3) gives (15,17).
        if ( refItem != null && !Double.isNaN(refItem.getX()) && !Double.isNaN(refItem.getY()) )
        {
                xRef = refItem.getX();
                yRef = refItem.getY();
        }

        item.setLocation(x+xRef, y+yRef);
    }
}
