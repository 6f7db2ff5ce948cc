// Stand-in for prefuse alpha, written from DeLP Viewer's own call sites (see README).
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.event.ControlListener;
import edu.berkeley.guir.prefuse.render.Renderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * A Swing component that draws the items of an {@link ItemRegistry}, each with
 * its renderer, in the registry's comparator order, under a pan and zoom
 * transform from absolute to screen coordinates. Its InputEventCapturer, the
 * first mouse listener it registers, turns mouse events into item events for
 * the top-most interactive item under the pointer, or into plain mouse events
 * on the background, for its control listeners. Unless a preferred size is
 * set, its preferred size is its current size, so a surrounding scroll pane
 * follows setSize.
 */
public class Display extends JComponent {

    private ItemRegistry registry;
    private final AffineTransform transform = new AffineTransform();
    private final List controls = new ArrayList();

    public Display(ItemRegistry registry) {
        InputEventCapturer capturer = new InputEventCapturer();
        addMouseListener(capturer);
        addMouseMotionListener(capturer);
        addMouseWheelListener(capturer);
        addKeyListener(capturer);
        setBackground(Color.WHITE);
        setOpaque(true);
        if (registry != null) {
            setItemRegistry(registry);
        }
    }

    public void setItemRegistry(ItemRegistry registry) {
        this.registry = registry;
        registry.addDisplay(this);
    }

    public ItemRegistry getRegistry() {
        return registry;
    }

    public void addControlListener(ControlListener listener) {
        controls.add(listener);
    }

    public void removeControlListener(ControlListener listener) {
        controls.remove(listener);
    }

    public Dimension getPreferredSize() {
        return isPreferredSizeSet() ? super.getPreferredSize() : getSize();
    }

    /** Moves the content by (dx, dy) screen pixels. */
    public void pan(double dx, double dy) {
        transform.preConcatenate(AffineTransform.getTranslateInstance(dx, dy));
        repaint();
    }

    /** Pans so that the screen point comes to the centre of the display. */
    public void panTo(Point2D screen) {
        pan(getWidth() / 2.0 - screen.getX(), getHeight() / 2.0 - screen.getY());
    }

    /** Pans so that the absolute point comes to the centre of the display. */
    public void panToAbs(Point2D absolute) {
        panTo(transform.transform(absolute, null));
    }

    /** Scales the content by the factor, keeping the screen point where it is. */
    public void zoom(Point2D screen, double factor) {
        AffineTransform zoom = AffineTransform.getTranslateInstance(screen.getX(), screen.getY());
        zoom.scale(factor, factor);
        zoom.translate(-screen.getX(), -screen.getY());
        transform.preConcatenate(zoom);
        repaint();
    }

    /** The absolute point shown at the screen point; dst may be null or the screen point itself. */
    public Point2D getAbsoluteCoordinate(Point2D screen, Point2D dst) {
        try {
            return transform.inverseTransform(screen, dst);
        } catch (NoninvertibleTransformException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes what the display shows as an image of the given format, scaled. */
    public boolean saveImage(OutputStream out, String format, double scale) throws IOException {
        BufferedImage image = new BufferedImage((int) Math.max(1, getWidth() * scale),
                (int) Math.max(1, getHeight() * scale), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.scale(scale, scale);
        paintDisplay(g);
        g.dispose();
        return ImageIO.write(image, format, out);
    }

    protected void prePaint(Graphics2D g) {
    }

    protected void postPaint(Graphics2D g) {
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        paintDisplay(g2);
        g2.dispose();
    }

    private void paintDisplay(Graphics2D g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.transform(transform);
        prePaint(g);
        if (registry != null) {
            synchronized (registry) {
                for (Iterator it = registry.getItemsInOrder().iterator(); it.hasNext();) {
                    VisualItem item = (VisualItem) it.next();
                    Renderer renderer = registry.getRendererFactory().getRenderer(item);
                    if (renderer != null) {
                        renderer.render(g, item);
                    }
                }
            }
        }
        postPaint(g);
    }

    /** The top-most interactive node item under the screen point, or null. */
    private VisualItem findItem(Point2D screen) {
        if (registry == null) {
            return null;
        }
        Point2D p = getAbsoluteCoordinate(screen, null);
        List items = registry.getItemsInOrder();
        for (ListIterator it = items.listIterator(items.size()); it.hasPrevious();) {
            VisualItem item = (VisualItem) it.previous();
            if (item instanceof NodeItem && item.isInteractive() && item.getBounds().contains(p)) {
                return item;
            }
        }
        return null;
    }

    /** Turns the display's input events into control listener calls. */
    protected class InputEventCapturer implements MouseListener, MouseMotionListener,
            MouseWheelListener, KeyListener {

        private VisualItem pressed;
        private VisualItem entered;

        public void mouseClicked(MouseEvent e) {
            VisualItem item = findItem(e.getPoint());
            for (Iterator it = new ArrayList(controls).iterator(); item != null && it.hasNext();) {
                ((ControlListener) it.next()).itemClicked(item, e);
            }
        }

        public void mousePressed(MouseEvent e) {
            pressed = findItem(e.getPoint());
            for (Iterator it = new ArrayList(controls).iterator(); pressed == null && it.hasNext();) {
                ((ControlListener) it.next()).mousePressed(e);
            }
        }

        public void mouseDragged(MouseEvent e) {
            for (Iterator it = new ArrayList(controls).iterator(); pressed == null && it.hasNext();) {
                ((ControlListener) it.next()).mouseDragged(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            for (Iterator it = new ArrayList(controls).iterator(); pressed == null && it.hasNext();) {
                ((ControlListener) it.next()).mouseReleased(e);
            }
            pressed = null;
        }

        public void mouseMoved(MouseEvent e) {
            VisualItem item = findItem(e.getPoint());
            if (item == entered) {
                return;
            }
            for (Iterator it = new ArrayList(controls).iterator(); it.hasNext();) {
                ControlListener control = (ControlListener) it.next();
                if (entered != null) {
                    control.itemExited(entered, e);
                }
                if (item != null) {
                    control.itemEntered(item, e);
                }
            }
            entered = item;
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mouseWheelMoved(MouseWheelEvent e) {
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }
}
