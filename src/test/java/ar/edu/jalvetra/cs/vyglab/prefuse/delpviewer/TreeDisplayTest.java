/*
 * Tests one tree window through Gui.Tree, which builds the window on the event thread and counts
 * its pipeline runs. Each test feeds the display synthetic mouse events or clicks toolbar buttons,
 * waits for the run that follows, and then checks registry items, colours, edge renderers, the
 * focus-set selection, the zoom scale, the reference map's scrolling and frame, and the file and
 * dialog that buttons produce. Actions that start a pipeline run go through act or press, so that
 * later reads see the finished run. Zoom buttons go through clickTimes, since they start no run.
 * Saved images go to a temporary folder.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import static ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.Gui.*;
import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.alphablended.DeLPTransparentDashedStraightLineAttackEdgeRenderer;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.alphablended.DeLPTransparentStraightLineAttackEdgeRenderer;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.NodeItem;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tree window, driven through its display's mouse events and its toolbar buttons. */
public class TreeDisplayTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void closeAll() {
        closeWindows();
    }

    @Test
    public void drawsEveryArgumentColouredByStatusAndItsAttacksProperOrBlocking() {
        // FOREST holds three arguments, one proper attack and one blocking attack.
        Tree t = new Tree(FOREST, 0);

        assertEquals(Color.RED, t.arg("A1").getColor());
        // Undefeated arguments are drawn in this darker green, not in Color.GREEN.
        assertEquals(new Color(0, 160, 20), t.arg("A2").getColor());
        assertEquals(new Color(0, 160, 20), t.arg("A3").getColor());
        // Maps each edge's status to the class of the renderer the factory picks; a size of 2
        // means the edges carry exactly these two statuses.
        Map<String, Class<?>> renderers = edt(() -> {
            Map<String, Class<?>> m = new HashMap<>();
            for (Object e : list(t.registry().getEdgeItems())) {
                m.put(((EdgeItem) e).getAttribute("status"),
                        t.registry().getRendererFactory().getRenderer((EdgeItem) e).getClass());
            }
            return m;
        });
        assertEquals(DeLPTransparentStraightLineAttackEdgeRenderer.class, renderers.get("Proper"));
        assertEquals(DeLPTransparentDashedStraightLineAttackEdgeRenderer.class, renderers.get("Blocking"));
        assertEquals(2, renderers.size());
    }

    @Test
    public void clickOnAnArgumentExplodesItAndClickOnOneOfItsLiteralsImplodesIt() {
        Tree t = new Tree(sample(), 0);
        // A fresh tree shows every argument collapsed, with no literal items.
        assertTrue(t.items(DeLPLiteralNode.class).isEmpty());

        // Exploding A1 adds one body-head item per rule and one literal item per literal, listed
        // in creation order.
        t.click(t.arg("A1"));
        assertEquals(2, t.items(DeLPBodyHeadNode.class).size());
        assertEquals(Arrays.asList("flies(tina)", "bird(tina)", "bird(tina)", "chicken(tina)"),
                t.labels(DeLPLiteralNode.class));

        // Clicking the fourth literal, chicken(tina), collapses A1 again, leaving no body-head or
        // literal items.
        t.click(t.items(DeLPLiteralNode.class).get(3));
        assertTrue(t.items(DeLPBodyHeadNode.class).isEmpty());
        assertTrue(t.items(DeLPLiteralNode.class).isEmpty());
    }

    @Test
    public void dragOnTheBackgroundSelectsTheArgumentsInsideAndTheButtonsSelectAllOrNone() {
        Tree t = new Tree(sample(), 0);
        // The union of A2's and A3's bounds, padded by 10 absolute units on each side and turned
        // into screen points, gives a drag box that holds both of them and, as the assertions
        // show, not A1.
        Rectangle2D box = edt(() -> t.arg("A2").getBounds().createUnion(t.arg("A3").getBounds()));
        Point from = t.screen(new Point2D.Double(box.getMinX() - 10, box.getMinY() - 10));
        Point to = t.screen(new Point2D.Double(box.getMaxX() + 10, box.getMaxY() + 10));

        // The whole drag runs in one act, so the test waits for the single pipeline run that the
        // release starts.
        t.act(() -> {
            t.mouse(MOUSE_PRESSED, from);
            t.mouse(MOUSE_DRAGGED, from);
            t.mouse(MOUSE_DRAGGED, to);
            t.mouse(MOUSE_RELEASED, to);
        });
        assertEquals(Arrays.asList(t.arg("A2").getEntity(), t.arg("A3").getEntity()), t.selection());
        assertEquals(Arrays.asList(false, true, true), t.highlighted("A1", "A2", "A3"));

        // a drag of a single step: the rectangle ends where the mouse is released
        Rectangle2D a1 = edt(() -> t.arg("A1").getBounds());
        // This time the release comes after one drag event at the start point, so the box must end
        // at the release point.
        Point a1From = t.screen(new Point2D.Double(a1.getMinX() - 10, a1.getMinY() - 10));
        Point a1To = t.screen(new Point2D.Double(a1.getMaxX() + 10, a1.getMaxY() + 10));
        t.act(() -> {
            t.mouse(MOUSE_PRESSED, a1From);
            t.mouse(MOUSE_DRAGGED, a1From);
            t.mouse(MOUSE_RELEASED, a1To);
        });
        assertEquals(Arrays.asList(t.arg("A1").getEntity()), t.selection());

        // SelectAll starts a pipeline run, so it goes through press.
        t.press("SelectAll");
        assertEquals(3, t.selection().size());
        assertEquals(Arrays.asList(true, true, true), t.highlighted("A1", "A2", "A3"));

        t.press("UnselectAll");
        assertEquals(0, t.selection().size());
        assertEquals(Arrays.asList(false, false, false), t.highlighted("A1", "A2", "A3"));
    }

    @Test
    public void explodeAllAndImplodeAllActOnTheSelectedArguments() {
        Tree t = new Tree(sample(), 0);
        // With nothing selected, this button explodes nothing.
        t.press("ExploteAllButton");
        assertTrue("nothing selected, nothing exploded", t.items(DeLPBodyHeadNode.class).isEmpty());

        t.press("SelectAll");
        t.press("ExploteAllButton");
        // With all three arguments selected, the sample yields 4 body-head items and 9 literal
        // items.
        assertEquals(4, t.items(DeLPBodyHeadNode.class).size());
        assertEquals(9, t.items(DeLPLiteralNode.class).size());

        t.press("ImploteAllButton");
        assertTrue(t.items(DeLPBodyHeadNode.class).isEmpty());
        assertTrue(t.items(DeLPLiteralNode.class).isEmpty());
    }

    @Test
    public void fullLabelAndShortLabelChangeTheTextOfTheSelectedArguments() {
        Tree t = new Tree(sample(), 0);
        NodeItem a1 = t.arg("A1");
        // A1's width under its short label, taken before any change.
        double shortWidth = edt(() -> a1.getBounds().getWidth());
        t.press("FullLabel");
        assertEquals("nothing selected, nothing changed", "label", a1.getVizAttribute("kind_of_label"));

        t.press("SelectAll");
        t.press("FullLabel");
        assertEquals("fullLabel", a1.getVizAttribute("kind_of_label"));
        // The full label must widen A1 by more than 100 absolute units.
        assertTrue(edt(() -> a1.getBounds().getWidth()) > shortWidth + 100);

        t.press("ShortLabel");
        assertEquals("label", a1.getVizAttribute("kind_of_label"));
        // Going back to the short label restores the width exactly.
        assertEquals(shortWidth, edt(() -> a1.getBounds().getWidth()), 1e-9);
    }

    @Test
    public void zoomButtonsAndTheMouseWheelScaleTheViewByStepsAndFitViewZoomsOutUntilTheTreeFits() {
        Tree t = new Tree(sample(), 0);
        // Each zoom step multiplies or divides the scale by 1.15, so two steps in from s0 give s0
        // × 1.3225.
        double s0 = t.scale();
        t.clickTimes("ZoomInButton", 2);
        assertEquals(s0 * 1.15 * 1.15, t.scale(), 1e-9);
        t.clickTimes("ZoomOutButton", 1);
        assertEquals(s0 * 1.15, t.scale(), 1e-9);
        t.clickTimes("ZoomFitButton", 1);
        assertEquals(s0, t.scale(), 1e-9);
        // A wheel rotation of -1 zooms in one step and a rotation of +1 zooms out one step.
        wheel(t, -1);
        assertEquals(s0 * 1.15, t.scale(), 1e-9);
        wheel(t, 1);
        assertEquals(s0, t.scale(), 1e-9);

        t.clickTimes("ZoomInButton", 5);
        NodeItem tree = t.items(DeLPDialecticalTreeNode.class).get(0);
        // Clicks the button and reads the tree's BBox and the viewport bounds in one event-thread
        // task, so both values are the ones the handler saw.
        double ratio = edt(() -> { // of the tree's size at scale 1 to the viewport's, as the handler sees them
            t.button("FitViewToDisplay").doClick();
            Rectangle2D bbox = (Rectangle2D) tree.getVizAttribute("BBox");
            Rectangle viewport = t.td.scrollPane.getViewportBorderBounds();
            return Math.max(bbox.getWidth() / viewport.width, bbox.getHeight() / viewport.height);
        });
        double s = t.scale();
        // ratio × scale is the share of the viewport that the tree fills. For example, with ratio
        // 0.6 the tree at five steps fills 0.6 × 2.011 ≈ 1.21. Fitting must then give a scale s
        // with 0.6 s ≤ 1 and 0.6 s × 1.15 > 1, so s lies between about 1.45 and 1.67.
        assertTrue("the tree was bigger than the viewport", ratio * Math.pow(1.15, 5) > 1);
        assertTrue("it fits", ratio * s <= 1);
        assertTrue("by the least zoom out", ratio * s * 1.15 > 1);
        // The window's ZOOM_ACTION count must agree with the scale, which equals s0 × 1.15 raised
        // to that count.
        assertEquals(s0 * Math.pow(1.15, t.td.ZOOM_ACTION), s, 1e-9);
    }

    @Test
    public void aPressOrDragOnTheReferenceMapScrollsTheViewThereAndTheMapFramesWhatTheViewShows() {
        Tree t = new Tree(FOREST, 0);
        // After twelve steps (1.15^12 ≈ 5.35), FOREST's tree overflows the viewport both ways, as
        // the await confirms.
        t.clickTimes("ZoomInButton", 12);
        OverviewDisplayMUV map = t.td.overviewDisplay;
        JViewport viewport = t.td.scrollPane.getViewport();
        await("a tree bigger than the viewport", () -> viewport.getViewSize().width > viewport.getExtentSize().width
                && viewport.getViewSize().height > viewport.getExtentSize().height);
        // the map centres on the viewport it knew at the scroll pane's last resize, before the scroll bars came
        int slack = edt(() -> t.td.scrollPane.getVerticalScrollBar().getWidth());
        // The first map event is a press and the second a drag.
        int id = MOUSE_PRESSED;
        for (double f : new double[] {0.4, 0.6}) { // a press at one point of the tree, then a drag to another
            // Takes the absolute point shown at fraction f of the display's size and turns it into
            // a screen point on the map, so the event lands inside the tree.
            Point p = edt(() -> screen(map, t.td.display.getAbsoluteCoordinate(
                    new Point2D.Double(t.td.display.getWidth() * f, t.td.display.getHeight() * f), null)));
            mouse(map, id, p);
            // Maps the pressed map point back to an absolute point and then to the display's
            // screen; the view must be centred there within slack pixels.
            Point pressed = t.screen(edt(() -> map.getAbsoluteCoordinate(p, null)));
            Rectangle view = edt(viewport::getViewRect);
            assertEquals(pressed.x, view.getCenterX(), slack);
            assertEquals(pressed.y, view.getCenterY(), slack);
            id = MOUSE_DRAGGED;
        }

        // Paints the map into an offscreen image so that the pixels of its frame can be checked.
        BufferedImage image = edt(() -> {
            BufferedImage i = new BufferedImage(map.getWidth(), map.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = i.createGraphics();
            map.paint(g);
            g.dispose();
            return i;
        });
        Rectangle view = edt(viewport::getViewRect);
        // The corners of the view rectangle, turned into map pixels through the display's absolute
        // coordinates.
        Point from = edt(() -> screen(map, t.td.display.getAbsoluteCoordinate(view.getLocation(), null)));
        Point to = edt(() -> screen(map, t.td.display.getAbsoluteCoordinate(
                new Point(view.x + view.width, view.y + view.height), null)));
        int midX = (from.x + to.x) / 2;
        int midY = (from.y + to.y) / 2;
        // Each entry is {x, y, dx, dy}: a point on one side of the frame and the direction across
        // that side, so vertical sides are searched horizontally and horizontal sides vertically.
        for (int[] edge : new int[][] {{from.x, midY, 1, 0}, {to.x, midY, 1, 0}, {midX, from.y, 0, 1}, {midX, to.y, 0, 1}}) {
            boolean red = false;
            // Searches 9 pixels, ±4 across the side, to allow for rounding between the coordinate
            // systems.
            for (int d = -4; d <= 4; d++) {
                red |= new Color(image.getRGB(edge[0] + d * edge[2], edge[1] + d * edge[3])).equals(Color.RED);
            }
            assertTrue("a red edge at " + edge[0] + "," + edge[1], red);
        }
    }

    @Test
    public void saveWritesAPngOfTheView() throws Exception {
        Tree t = new Tree(sample(), 0);
        // Clicked asynchronously, so the test thread stays free to find the chooser while the
        // click's handler runs.
        SwingUtilities.invokeLater(() -> t.button("SaveAsImageButton").doClick());
        JFileChooser[] chooser = new JFileChooser[1];
        // The one-element array lets the polled lambda hand back the chooser it found.
        await("the file chooser", () -> (chooser[0] = showingChooser()) != null);
        // The chosen name has no extension; the test expects view.png to appear.
        File file = new File(tmp.getRoot(), "view");
        onEdt(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
        });

        File png = new File(tmp.getRoot(), "view.png");
        await("the image file", png::exists);
        BufferedImage image = ImageIO.read(png);
        assertNotNull(image);
        // The image has the display's size, so it shows the view rather than the whole window.
        assertEquals(edt(() -> t.td.display.getWidth()).intValue(), image.getWidth());
        assertEquals(edt(() -> t.td.display.getHeight()).intValue(), image.getHeight());
    }

    @Test
    public void aboutOpensItsDialog() {
        Tree t = new Tree(sample(), 0);
        SwingUtilities.invokeLater(() -> t.button("AboutButton").doClick());
        // The same asynchronous click and poll as for the file chooser.
        await("the About dialog", () -> showing(AboutVyGLabJDialog.class) != null);
        AboutVyGLabJDialog about = edt(() -> showing(AboutVyGLabJDialog.class));
        assertEquals("About DeLP Viewer", about.getTitle());
        onEdt(() -> about.setVisible(false));
    }

    @Test
    public void hoveringAnArgumentShowsItsTooltip() {
        Tree t = new Tree(sample(), 0);
        NodeItem a2 = t.arg("A2");
        // A move to A2's centre sets the display's tooltip to A2's tooltip attribute.
        t.mouse(MOUSE_MOVED, t.center(a2));
        assertEquals(a2.getAttribute("tooltip"), edt(() -> t.td.display.getToolTipText()));
        assertTrue(a2.getAttribute("tooltip").startsWith("Tina does not fly"));

        Rectangle2D b = edt(() -> a2.getBounds());
        // A point 50 units to the right of A2, at its centre height, lies over the background, so
        // the tooltip clears to null.
        t.mouse(MOUSE_MOVED, t.screen(new Point2D.Double(b.getMaxX() + 50, b.getCenterY())));
        assertNull(edt(() -> t.td.display.getToolTipText()));
    }

    private static void wheel(Tree t, int rotation) {
        // A unit scroll of amount 3 at point (10, 10); only the rotation changes between calls.
        onEdt(() -> t.td.display.dispatchEvent(new MouseWheelEvent(t.td.display, MOUSE_WHEEL,
                System.currentTimeMillis(), 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation)));
    }

    /**
     * Returns the first showing window of the kind, in Window.getWindows order, or null.
     */
    private static <T extends Window> T showing(Class<T> kind) {
        for (Window w : Window.getWindows()) {
            if (kind.isInstance(w) && w.isShowing()) {
                return kind.cast(w);
            }
        }
        return null;
    }

    private static JFileChooser showingChooser() {
        JDialog dialog = showing(JDialog.class);
        // The chooser is taken as the first component of a showing dialog's content pane; any
        // other dialog yields null, so polling continues.
        Object content = dialog == null ? null : dialog.getContentPane().getComponent(0);
        return content instanceof JFileChooser ? (JFileChooser) content : null;
    }
}
