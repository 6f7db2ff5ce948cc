package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.DisplayMUV;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;

/**
 * Mapa de referencia: muestra el árbol de la vista principal entero, ajustado a su
 * tamaño, con un rectángulo sobre la parte que muestra el panel de desplazamiento.
 * Presionar o arrastrar en el mapa desplaza la vista principal hasta ese punto.
 */
public class OverviewDisplayMUV extends DisplayMUV {

	protected static final long serialVersionUID = 0L;

	protected DisplayMUV mainDisplay;
	protected JScrollPane scrollPane;
	protected ScrollAdjustmentListener listener;
	protected double zoomFactor = 1.0;
	protected double containerWidth;
	protected double containerHeight;

	public OverviewDisplayMUV(DisplayMUV mainDisplay, JScrollPane scrollPane, int containerWidth, int containerHeight) {
		super();
		this.mainDisplay = mainDisplay;
		this.scrollPane = scrollPane;
		this.containerWidth = containerWidth;
		this.containerHeight = containerHeight;
		setItemRegistry(mainDisplay.getRegistry());
		MouseInputAdapter mover = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				scrollTo(e.getPoint());
			}

			public void mouseDragged(MouseEvent e) {
				scrollTo(e.getPoint());
			}
		};
		addMouseListener(mover);
		addMouseMotionListener(mover);
	}

	/** Zoom de la vista principal. */
	public void setZoomFactor(double zoomFactor) {
		this.zoomFactor = zoomFactor;
	}

	/** Tamaño visible del panel de desplazamiento. */
	public void setContainerSize(double containerWidth, double containerHeight) {
		this.containerWidth = containerWidth;
		this.containerHeight = containerHeight;
	}

	/** Listener de las barras que no se debe disparar cuando el mapa las mueve. */
	public void setListener(ScrollAdjustmentListener listener) {
		this.listener = listener;
	}

	/** Ajusta al mapa todo el lienzo de la vista principal, con el árbol entero, y lo repinta. */
	public void updateViewport() {
		Point2D corner = mainDisplay.getAbsoluteCoordinate(new Point2D.Double(0, 0), null);
		Point2D far = mainDisplay.getAbsoluteCoordinate(new Point2D.Double(mainDisplay.getWidth(), mainDisplay.getHeight()), null);
		if (far.getX() > corner.getX() && far.getY() > corner.getY() && getWidth() > 0 && getHeight() > 0) {
			Point2D origin = getAbsoluteCoordinate(new Point2D.Double(0, 0), null);
			double scale = 1 / (getAbsoluteCoordinate(new Point2D.Double(1, 0), null).getX() - origin.getX());
			double fit = 0.95 * Math.min(getWidth() / (far.getX() - corner.getX()), getHeight() / (far.getY() - corner.getY()));
			zoom(new Point2D.Double(0, 0), fit / scale);
			panToAbs(new Point2D.Double((corner.getX() + far.getX()) / 2, (corner.getY() + far.getY()) / 2));
		}
		repaint();
	}

	/** Dibuja el rectángulo de la parte visible de la vista principal. */
	protected void postPaint(Graphics2D g) {
		Point2D corner = mainDisplay.getAbsoluteCoordinate(scrollPane.getViewport().getViewPosition(), null);
		g.setStroke(new BasicStroke((float) (2 / g.getTransform().getScaleX())));
		g.setPaint(Color.RED);
		g.draw(new Rectangle2D.Double(corner.getX(), corner.getY(), containerWidth / zoomFactor, containerHeight / zoomFactor));
	}

	/** Centra la vista principal en el punto del mapa. */
	protected void scrollTo(Point p) {
		Point2D target = getAbsoluteCoordinate(p, null);
		Point2D corner = mainDisplay.getAbsoluteCoordinate(new Point2D.Double(0, 0), null);
		JScrollBar h = scrollPane.getHorizontalScrollBar();
		JScrollBar v = scrollPane.getVerticalScrollBar();
		h.removeAdjustmentListener(listener);
		v.removeAdjustmentListener(listener);
		h.setValue((int) ((target.getX() - corner.getX()) * zoomFactor - containerWidth / 2));
		v.setValue((int) ((target.getY() - corner.getY()) * zoomFactor - containerHeight / 2));
		h.addAdjustmentListener(listener);
		v.addAdjustmentListener(listener);
		repaint();
	}
}
