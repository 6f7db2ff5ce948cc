/*
 * Tests the index panel that reads a forest from an XML stream. A helper reads each table row
 * through the panel's model and names the colour that the renderer gives the status cell. The
 * tests compare these rows for plain, escaped, multi-line and non-ASCII input, check the warning
 * for input that is not a forest, and check the tree windows that ShowAll and ShowSelected open.
 * Panel fields are reached by reflection through Gui.field, Swing state is read on the event
 * thread through Gui.edt, and every window is disposed after each test.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import static ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.Gui.*;
import static org.junit.Assert.*;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

/** The index panel: its table, its warning and its buttons that open the tree windows. */
public class IndexPanelTest {

    /**
     * Disposes every open window after each test, since ShowAll and ShowSelected open real tree
     * windows.
     */
    @After
    public void closeAll() {
        closeWindows();
    }

    /** The rows of the table as "status root", and the background the status cell is drawn with. */
    private static List<String> rows(JDeLPIndexPanel panel) {
        // prepareRenderer returns the component the table would paint for cell (r, 0), so its
        // background is the colour actually drawn rather than a model value.
        return edt(() -> {
            List<String> rows = new ArrayList<>();
            for (int r = 0; r < panel.tbl.getRowCount(); r++) {
                Color bg = panel.tbl.prepareRenderer(panel.tbl.getCellRenderer(r, 0), r, 0).getBackground();
                // Model column 0 holds the status and column 1 the root label; a background other
                // than pure red or green adds nothing, so a row reads e.g. "Defeated B1 red".
                rows.add(panel.mltm.getValueAt(r, 0) + " " + panel.mltm.getValueAt(r, 1)
                        + (Color.RED.equals(bg) ? " red" : Color.GREEN.equals(bg) ? " green" : ""));
            }
            return rows;
        });
    }

    @Test
    public void listsOneRowPerTreeWithItsRootAndStatusAlsoWhenTheTagsComeEscaped() {
        // The sample file holds two trees, rooted at A1 and B1.
        List<String> expected = Arrays.asList("Undefeated A1 green", "Defeated B1 red");
        assertEquals(expected, rows(new JDeLPIndexPanel(stream(sample()))));

        // Escaping every angle bracket turns the forest into escaped text, yet the test expects
        // the same two rows.
        String escaped = sample().replace("<", "&lt;").replace(">", "&gt;");
        assertEquals(expected, rows(new JDeLPIndexPanel(stream(escaped))));

        // built on the event thread, as a button's handler would
        assertEquals(expected, rows(edt(() -> new JDeLPIndexPanel(stream(sample())))));
    }

    @Test
    public void readsAttributesSplitOverLinesAndNonAsciiTextInTheIndexAndTheTreeWindow() {
        // The newline inside the argument tag and the é in its label check that attributes split
        // over lines are read and that the stream is decoded as UTF-8.
        JDeLPIndexPanel panel = new JDeLPIndexPanel(stream("<forest><tree><argument id='A1'\nlabel='Caf\u00e9'"
                + " status='Undefeated'><rule id='r'><literal id='l' label='p'/></rule></argument></tree></forest>"));
        assertEquals(Arrays.asList("Undefeated Caf\u00e9 green"), rows(panel));

        // ShowAll fills forestShowed with one window per tree, at that tree's index.
        onEdt(() -> ((JButton) field(panel, "ShowAll")).doClick());
        TreeDisplay window = (TreeDisplay) panel.forestShowed.get(0);
        // argumentAttribute reads the graph itself, so it works before drawing ends; awaitDrawn
        // then waits for the window to become idle.
        assertEquals("Undefeated", argumentAttribute(window, "Caf\u00e9", "status"));
        awaitDrawn(window);
    }

    @Test
    public void inputThatIsNotAForestShowsTheWarningAndDisablesBothButtons() {
        // Well-formed XML whose root is not a forest.
        JDeLPIndexPanel panel = new JDeLPIndexPanel(stream("<notes><note>not a forest</note></notes>"));

        List<String> texts = edt(() -> {
            List<String> l = new ArrayList<>();
            // Components that are not labels are listed as null, so only label texts can match the
            // warning.
            for (Component c : ((JPanel) field(panel, "ErrorPanel")).getComponents()) {
                l.add(c instanceof JLabel ? ((JLabel) c).getText() : null);
            }
            return l;
        });
        assertTrue(texts.toString(), texts.contains("Sorry, there is nothing to show here"));
        assertFalse(((JButton) field(panel, "ShowAll")).isEnabled());
        assertFalse(((JButton) field(panel, "ShowSelected")).isEnabled());
    }

    @Test
    public void showAllOpensOneWindowPerTreeAndShowsTheSameOnesAgainAndShowSelectedOnlyTheSelected() {
        JDeLPIndexPanel panel = new JDeLPIndexPanel(stream(sample()));
        onEdt(() -> ((JButton) field(panel, "ShowAll")).doClick());
        // A copy, so that the windows of the second ShowAll can be compared with these.
        List<Object> first = new ArrayList<>(panel.forestShowed);
        assertEquals(2, first.size());
        for (Object w : first) {
            assertTrue(edt(() -> ((TreeDisplay) w).isShowing()));
            awaitDrawn((TreeDisplay) w);
            // Hiding each window makes the later isShowing checks prove that the second ShowAll
            // showed them again.
            onEdt(() -> ((TreeDisplay) w).setVisible(false));
        }
        // the window gets the forest with its escapes undone: "&amp;lt;" in the file is "<" in the label
        assertTrue(argumentAttribute((TreeDisplay) first.get(0), "A1", "fullLabel").startsWith("<{flies(tina) -< "));

        // The second ShowAll must put the same window objects in the same slots.
        onEdt(() -> ((JButton) field(panel, "ShowAll")).doClick());
        assertEquals(first, panel.forestShowed);
        for (Object w : first) {
            assertTrue(edt(() -> ((TreeDisplay) w).isShowing()));
        }

        JDeLPIndexPanel other = new JDeLPIndexPanel(stream(sample()));
        // Only the second row, the B1 tree, is selected, so slot 0 stays null and only slot 1 gets
        // a window.
        onEdt(() -> other.tbl.setRowSelectionInterval(1, 1));
        onEdt(() -> ((JButton) field(other, "ShowSelected")).doClick());
        assertNull(other.forestShowed.get(0));
        TreeDisplay second = (TreeDisplay) other.forestShowed.get(1);
        assertTrue(edt(second::isShowing));
        assertEquals("Defeated", argumentAttribute(second, "B1", "status"));
        awaitDrawn(second);
    }

    private static void awaitDrawn(TreeDisplay w) {
        // Polls on the event thread until the window's save button is enabled, the same sign of an
        // idle window that Gui.Tree.awaitRuns uses.
        await("the tree window's first drawing", () -> ((JButton) field(w, "SaveAsImageButton")).isEnabled());
    }

    private static String argumentAttribute(TreeDisplay w, String label, String attribute) {
        // Walks the graph's nodes, not the registry's items, so an argument is found whether or
        // not it has a visual item; the first label match wins.
        for (Object n : list(w.pipeline.getRegistry().getGraph().getNodes())) {
            if (n instanceof DeLPArgumentNode && label.equals(((DeLPArgumentNode) n).getAttribute("label"))) {
                return ((DeLPArgumentNode) n).getAttribute(attribute);
            }
        }
        throw new AssertionError("no argument " + label);
    }
}
