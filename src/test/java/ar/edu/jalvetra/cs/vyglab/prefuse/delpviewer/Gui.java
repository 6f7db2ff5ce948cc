package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import static org.junit.Assert.fail;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.event.ActivityAdapter;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/** Helpers shared by the tests: the Swing event thread, polling, reflection and a driven tree window. */
final class Gui {

    /**
     * Upper bound for every await, in milliseconds.
     */
    static final long TIMEOUT_MS = 20000;

    interface Task {
        void run() throws Exception;
    }

    private Gui() {
    }

    /** Runs the callable on the event thread and returns its result. */
    static <T> T edt(Callable<T> task) {
        FutureTask<T> f = new FutureTask<>(task);
        // On the event thread the task runs in place: queuing it and then waiting would block
        // forever. This also lets edt be nested inside an edt task.
        if (SwingUtilities.isEventDispatchThread()) {
            f.run();
        } else {
            SwingUtilities.invokeLater(f);
        }
        try {
            return f.get();
        } catch (ExecutionException e) {
            // Errors, assertion failures included, are rethrown unchanged so a test reports them
            // as they are; checked exceptions become AssertionErrors.
            throw e.getCause() instanceof Error ? (Error) e.getCause() : new AssertionError(e.getCause());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void onEdt(Task task) {
        edt(() -> {
            task.run();
            return null;
        });
    }

    /** Polls the condition on the event thread until it holds, failing after the time-out. */
    static void await(String what, Callable<Boolean> condition) {
        // The condition is read on the event thread because it looks at Swing and registry state;
        // it is polled every 20 ms.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!edt(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Object field(Object owner, String name) {
        // getDeclaredField sees only the class's own fields, so the search climbs to the
        // superclasses; setAccessible opens private ones.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    static String sample() {
        try {
            // Relative to the working directory the tests run in.
            return new String(Files.readAllBytes(Paths.get("samples", "forest.xml")), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static InputStream stream(String xml) {
        // UTF-8, the encoding an XML document without a declaration is read in.
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One tree: A1 (Defeated) is attacked properly by A2 and blockingly by A3 (both Undefeated). A1's rule
     * r1 (a, b) has its body literal b concluded by the rule r2 (b2, c): neck b -> r2.
     */
    static final String FOREST = "<forest><tree>"
            + "<argument id='A1' label='A1' status='Defeated'>"
            + "<rule id='r1' label='r1'><literal id='a' label='a'/><literal id='b' label='b'/></rule>"
            + "<rule id='r2' label='r2'><literal id='b2' label='b2'/><literal id='c' label='c'/></rule></argument>"
            + "<argument id='A2' label='A2' status='Undefeated'><rule id='r3' label='r3'>"
            + "<literal id='d' label='d'/><literal id='e' label='e'/><literal id='f' label='f'/></rule></argument>"
            + "<argument id='A3' label='A3' status='Undefeated'><rule id='r4' label='r4'>"
            + "<literal id='g' label='g'/></rule></argument>"
            + "<attack from='A1' to='A2' status='Proper'/><attack from='A1' to='A3' status='Blocking'/>"
            + "<neck from='b' to='r2' status='Strict'/></tree></forest>";

    /**
     * Drains the iterator; it is exhausted afterwards.
     */
    static List<Object> list(Iterator<?> it) {
        List<Object> l = new ArrayList<>();
        it.forEachRemaining(l::add);
        return l;
    }

    static void closeWindows() {
        onEdt(() -> {
            // Every window of the JVM is disposed, not only those this test opened.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Screen scale of the display: screen pixels per absolute unit. */
    static double scale(Display display) {
        Point2D o = display.getAbsoluteCoordinate(new Point2D.Double(0, 0), null);
        // How far one screen pixel reaches in absolute units, inverted: if it reaches 0.5, the
        // scale is 2.
        return 1 / (display.getAbsoluteCoordinate(new Point2D.Double(1, 0), null).getX() - o.getX());
    }

    /** The screen point of the display that shows the absolute point. */
    static Point screen(Display display, Point2D abs) {
        Point2D o = display.getAbsoluteCoordinate(new Point2D.Double(0, 0), null);
        double s = scale(display);
        // Offset from the absolute point at the screen origin, times the scale; one scale is used
        // for both axes.
        return new Point((int) Math.round((abs.getX() - o.getX()) * s), (int) Math.round((abs.getY() - o.getY()) * s));
    }

    /** Dispatches a left-button mouse event of the given id at the screen point to the component. */
    static void mouse(Component c, int id, Point p) {
        // Press and drag report button 1 held; release, click and move carry no modifier.
        int mods = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
        int button = id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON
                : MouseEvent.BUTTON1;
        // Dispatched on the event thread, so the display's listeners have handled the event when
        // this returns. The click count is 1 only for MOUSE_CLICKED.
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods,
                p.x, p.y, id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, button)));
    }

    /** A tree window, built on the event thread, whose pipeline runs are counted. */
    static final class Tree {
        final TreeDisplay td;
        private final AtomicInteger runs = new AtomicInteger();

        Tree(String xml, int index) {
            td = edt(() -> {
                TreeDisplay t = new TreeDisplay(stream(xml), index);
                // Registered in the same event-thread task as the construction, so no other
                // event-thread work runs between the two.
                t.pipeline.getAnimator().addActivityListener(new ActivityAdapter() {
                    public void activityFinished(Activity a) {
                        runs.incrementAndGet();
                    }
                });
                return t;
            });
            // Construction returns only after the first pipeline run.
            awaitRuns(1);
        }

        ItemRegistry registry() {
            return td.pipeline.getRegistry();
        }

        /** Waits for the pipeline to have run n times and the window to be idle again. */
        void awaitRuns(int n) {
            // The run count alone is not enough: the save button must be enabled again and the
            // display's field iec back among its mouse listeners.
            await("pipeline run " + n, () -> runs.get() >= n && button("SaveAsImageButton").isEnabled()
                    && Arrays.asList(td.display.getMouseListeners()).contains(field(td.display, "iec")));
        }

        /** Does the action on the event thread and waits for the pipeline run it starts. */
        void act(Task action) {
            // Read before the action, so a run that finishes quickly is still counted.
            int before = runs.get();
            onEdt(action);
            awaitRuns(before + 1);
        }

        JButton button(String name) {
            return (JButton) field(td, name);
        }

        /** Presses a toolbar button whose handler re-runs the pipeline. */
        void press(String name) {
            act(() -> button(name).doClick());
        }

        /** Clicks the button n times; for buttons that do not re-run the pipeline. */
        void clickTimes(String name, int n) {
            // All clicks happen in one event-thread task, with nothing else in between.
            onEdt(() -> {
                for (int i = 0; i < n; i++) {
                    button(name).doClick();
                }
            });
        }

        /** A left click on the item, as the display gets it, and the pipeline run it starts. */
        void click(NodeItem item) {
            Point p = center(item);
            // The click lands on the centre of the item's bounds, so the item must be on screen.
            act(() -> mouse(MouseEvent.MOUSE_CLICKED, p));
        }

        /** The entities in the selection focus set. */
        List<Object> selection() {
            return edt(() -> list(registry().getFocusManager().getFocusSet("delp_Selection_Key").iterator()));
        }

        List<Boolean> highlighted(String... arguments) {
            List<Boolean> l = new ArrayList<>();
            for (String a : arguments) {
                // arg runs edt inside this edt task, which works because edt runs in place on the
                // event thread.
                l.add(edt(() -> arg(a).isHighlighted()));
            }
            return l;
        }

        List<String> labels(Class<?> kind) {
            List<String> l = new ArrayList<>();
            for (NodeItem item : items(kind)) {
                l.add(item.getAttribute("label"));
            }
            return l;
        }

        /** The node items whose entities are of the kind, in creation order. */
        List<NodeItem> items(Class<?> kind) {
            return edt(() -> {
                List<NodeItem> l = new ArrayList<>();
                for (Object o : list(registry().getNodeItems())) {
                    if (kind.isInstance(((NodeItem) o).getEntity())) {
                        l.add((NodeItem) o);
                    }
                }
                return l;
            });
        }

        NodeItem arg(String label) {
            return item(DeLPArgumentNode.class, label);
        }

        /** The first node item, in creation order, whose entity has the label. */
        NodeItem item(String label) {
            return item(DefaultNodeMUV.class, label);
        }

        private NodeItem item(Class<?> kind, String label) {
            for (NodeItem item : items(kind)) {
                // Compared from the wanted label, so items without a label are skipped.
                if (label.equals(item.getAttribute("label"))) {
                    return item;
                }
            }
            throw new AssertionError("no item labelled " + label);
        }

        /** The labels of the entities of the aggregate items, sorted. */
        List<String> aggregates() {
            return edt(() -> {
                List<String> l = new ArrayList<>();
                for (Object o : list(registry().getAggregateItems())) {
                    l.add(((NodeItem) o).getAttribute("label"));
                }
                // Sorted: the registry's order is not what the tests assert.
                l.sort(null);
                return l;
            });
        }

        /** The labels "first->second" of the edges that have an item, from the first node's label. */
        List<String> edges() {
            return edt(() -> {
                List<String> l = new ArrayList<>();
                for (Object o : list(registry().getEdgeItems())) {
                    EdgeItem e = (EdgeItem) o;
                    l.add(((NodeItem) e.getFirstNode()).getAttribute("label") + "->"
                            + ((NodeItem) e.getSecondNode()).getAttribute("label"));
                }
                return l;
            });
        }

        /** Screen scale of the view: screen pixels per absolute unit. */
        double scale() {
            return edt(() -> Gui.scale(td.display));
        }

        Point screen(Point2D abs) {
            return edt(() -> Gui.screen(td.display, abs));
        }

        Point center(NodeItem item) {
            Rectangle2D b = edt(item::getBounds);
            return screen(new Point2D.Double(b.getCenterX(), b.getCenterY()));
        }

        void mouse(int id, Point p) {
            Gui.mouse(td.display, id, p);
        }
    }
}
