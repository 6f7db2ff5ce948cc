/*
 * Draws each edge between the clipped node end points as an open polyline with two barbs fanning
 * out from the source end. Barb length is either fixed or a fraction of the clipped edge length,
 * chosen by relativeRadiusMode.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv.render;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class ArrowOnSourceEdgeRendererMUV extends NodeClippingEdgeRendererMUV
{

	/**
	 * Reused by every getRawShape call, so each returned shape is overwritten by the next one.
	 */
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
		
		// Relative mode scales barbs with edge length: a 10-unit edge at ratio 0.3 gives 3.
		// Otherwise the fixed radius applies.
		if (relativeRadiusMode)
		{
			double longEdge = Math.sqrt((n2x - n1x)*(n2x - n1x) + (n2y - n1y)*(n2y - n1y));
			radio = edgeEndPointRelativeRadius * longEdge;
		}
		else
		{
			radio = edgeEndPointAbsoluteRadius;
		}

		// Vertices run source, target, source, barb, source, barb, source, which gives the shaft
		// and both barbs in one unclosed path.
		int[] ptosX = new int[7];
		int[] ptosY = new int[7];
		
		ptosX[6] = ptosX[4] = ptosX[2] = ptosX[0] = (int)Math.round(n1x);
		ptosY[6] = ptosY[4] = ptosY[2] = ptosY[0] = (int)Math.round(n1y);
		ptosX[1] = (int)Math.round(n2x);
		ptosY[1] = (int)Math.round(n2y);
		
		double alpha = Math.atan2(n2y-n1y, n2x-n1x);
		// Barbs lie 0.785 rad (about 45 degrees) either side of the edge direction. For source
		// (0,0), target (10,0) and radius 5, the tips are (4,4) and (4,-4) after rounding.
		ptosX[3] = (int)Math.round(n1x + radio*Math.cos(alpha+0.785));
		ptosY[3] = (int)Math.round(n1y + radio*Math.sin(alpha+0.785));
		ptosX[5] = (int)Math.round(n1x + radio*Math.cos(alpha-0.785));
		ptosY[5] = (int)Math.round(n1y + radio*Math.sin(alpha-0.785));
	
		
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
