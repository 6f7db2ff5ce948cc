/*
 * Draws each clipped edge as a shaft from the source to a base point set back from the target by
 * the barb length, with two barbs fanning forward from that base. Barb length is either fixed or a
 * fraction of the edge length, per relativeRadiusMode. The returned path is shared across calls.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class InvertedArrowEdgeRendererMUV extends NodeClippingEdgeRendererMUV
{

	protected GeneralPath m_polygonal = new GeneralPath();
	
	protected double edgeEndPointRelativeRadius = 0.3;
	
	protected double edgeEndPointAbsoluteRadius = 5.0;
	
	protected boolean relativeRadiusMode = false;
	
	protected Shape getRawShape(VisualItem item) 
	{
		EdgeItem edge = (EdgeItem) item;
		Line2D l = getClippedEdge(edge);

		double n1x = l.getX1();
		double n1y = l.getY1();
		double n2x = l.getX2();
		double n2y = l.getY2();
		
		double radio = 0.0;
		
		// A relative ratio above 1 makes the radius longer than the edge, which puts the base
		// point beyond the source.
		if (relativeRadiusMode)
		{
			double longEdge = Math.sqrt((n2x - n1x)*(n2x - n1x) + (n2y - n1y)*(n2y - n1y));
			radio = edgeEndPointRelativeRadius * longEdge;
		}
		else
		{
			radio = edgeEndPointAbsoluteRadius;
		}

		int[] ptosX = new int[7];
		int[] ptosY = new int[7];
		
		ptosX[2] = (int)Math.round(n1x);
		ptosY[2] = (int)Math.round(n1y);
		
		double alpha = Math.atan2(n2y-n1y, n2x-n1x);
		// Base point B lies radio back from the target along the edge. With source (0,0), target
		// (10,0) and radius 5, B is (5,0), so the last 5 units of the shaft are not drawn.
		ptosX[1] = ptosX[3] = ptosX[5] = (int)Math.round(n2x - radio*Math.cos(alpha));
		ptosY[1] = ptosY[3] = ptosY[5] = (int)Math.round(n2y - radio*Math.sin(alpha));
		
		// Barb tips are offset from the already rounded B at about 45 degrees either side. In the
		// example they land at (9,4) and (9,-4), just short of the target.
		ptosX[0] = ptosX[6] = (int)Math.round(ptosX[1] + radio*Math.cos(alpha+0.785));
		ptosY[0] = ptosY[6] = (int)Math.round(ptosY[1] + radio*Math.sin(alpha+0.785));
		ptosX[4] = (int)Math.round(ptosX[1] + radio*Math.cos(alpha-0.785));
		ptosY[4] = (int)Math.round(ptosY[1] + radio*Math.sin(alpha-0.785));
	
		// The path goes tip, B, source, B, other tip, B, first tip, so the shaft and both barbs
		// form one unclosed polyline.
		m_polygonal.reset();
		m_polygonal.moveTo(ptosX[0], ptosY[0]);

		for (int k = 1; k < 7; k++)
			m_polygonal.lineTo(ptosX[k], ptosY[k]);

		return m_polygonal;		
	}

	public double getEdgeEndPointAbsoluteRadius() 
	{	
		return edgeEndPointAbsoluteRadius;
	}

	public void setEdgeEndPointAbsoluteRadius(double edgeEndPointAbsoluteRadius) 
	{
		this.edgeEndPointAbsoluteRadius = edgeEndPointAbsoluteRadius;
	}

	public double getEdgeEndPointRelativeRadius() 
	{
		return edgeEndPointRelativeRadius;
	}

	public void setEdgeEndPointRelativeRadius(double edgeEndPointRelativeRadius) 
	{
		this.edgeEndPointRelativeRadius = edgeEndPointRelativeRadius;
	}

	public boolean isRelativeRadiusMode() 
	{
		return relativeRadiusMode;
	}

	public void setRelativeRadiusMode(boolean relativeRadiusMode) 
	{
		this.relativeRadiusMode = relativeRadiusMode;
	}
	
	protected BasicStroke getStroke(VisualItem item)
	{
		return new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

}
