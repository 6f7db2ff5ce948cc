/*
 * Checks how XMLForestReader turns a forest XML document into a list with one prefuse Graph per
 * tree, using the shared inputs sample() and FOREST. Each node is reduced to a "kind:label"
 * string, so node order and cluster membership can be compared as plain lists. Lookups by that
 * string find nodes for identity checks on clusters and edge ends. The last test feeds malformed
 * documents and expects each one to throw.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import static ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.Gui.*;
import static org.junit.Assert.*;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPAttackEdge;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPNeckEdge;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.graph.Edge;
import edu.berkeley.guir.prefuse.graph.Graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** XMLForestReader: one graph per tree, its nodes nested in clusters, its edges and its refusals. */
public class XMLForestReaderTest {

    /**
     * Parses the whole document; any parse or validation failure propagates as an exception.
     */
    private static List<Object> read(String xml) throws Exception {
        return new XMLForestReader().loadForest(stream(xml));
    }

    private static Graph tree(String xml) throws Exception {
        // Takes only the first tree's graph, which is enough for the single-tree FOREST input.
        return (Graph) read(xml).get(0);
    }

    /** The node as kind:label, e.g. "arg:A1". */
    private static String describe(Object node) {
        // A missing label turns into the text "null", so unlabelled nodes read as "tree:null" or
        // "rule:null"; nodes of any other class read as "?".
        String kind = node instanceof DeLPDialecticalTreeNode ? "tree" : node instanceof DeLPArgumentNode ? "arg"
                : node instanceof DeLPBodyHeadNode ? "rule" : node instanceof DeLPLiteralNode ? "lit" : "?";
        return kind + ":" + ((DefaultNodeMUV) node).getAttribute("label");
    }

    private static List<String> describe(List<?> nodes) {
        List<String> l = new ArrayList<>();
        for (Object n : nodes) {
            l.add(describe(n));
        }
        return l;
    }

    private static DefaultNodeMUV node(Graph g, String description) {
        // Returns the first node whose description matches, so of two literals with the same label
        // only the earlier one can be found.
        for (Object n : list(g.getNodes())) {
            if (describe(n).equals(description)) {
                return (DefaultNodeMUV) n;
            }
        }
        // Fails with the wanted description rather than returning null, which would surface later
        // as an unexplained NullPointerException.
        throw new AssertionError("no node " + description);
    }

    @Test
    public void nodesComeTreeFirstThenEachArgumentWithItsRulesAndLiteralsInDocumentOrder() throws Exception {
        List<Object> forest = read(sample());
        assertEquals(2, forest.size());
        // The second tree lists "lit:flies(tina)" twice because each rule gets its own literal
        // nodes even when labels repeat.
        assertEquals(Arrays.asList("tree:null", "arg:B1", "rule:null", "lit:nests_in_trees(tina)", "lit:flies(tina)",
                "rule:null", "lit:flies(tina)", "lit:chicken(tina)", "lit:scared(tina)", "arg:B2", "rule:null",
                "lit:~nests_in_trees(tina)", "lit:chicken(tina)", "lit:scared(tina)"),
                describe(list(((Graph) forest.get(1)).getNodes())));
    }

    @Test
    public void eachNodeIsInTheClusterOfTheElementThatHoldsIt() throws Exception {
        Graph g = tree(FOREST);
        // This relies on the tree node coming first, as the previous test shows.
        DefaultNodeMUV tree = (DefaultNodeMUV) g.getNodes().next();
        DefaultNodeMUV a1 = node(g, "arg:A1");
        DefaultNodeMUV r1 = node(g, "rule:r1");

        // The hierarchy runs tree, then argument, then rule, then literal, and each level's
        // getSubNodos lists the children in document order.
        assertNull(tree.getNodoCluster());
        assertEquals(Arrays.asList("arg:A1", "arg:A2", "arg:A3"), describe(tree.getSubNodos()));
        assertSame(tree, a1.getNodoCluster());
        assertEquals(Arrays.asList("rule:r1", "rule:r2"), describe(a1.getSubNodos()));
        assertSame(a1, r1.getNodoCluster());
        assertEquals(Arrays.asList("lit:a", "lit:b"), describe(r1.getSubNodos()));
        assertSame(r1, node(g, "lit:b").getNodoCluster());
        assertFalse(node(g, "lit:b").isCluster());
        // every attribute is kept but the id
        assertEquals("Defeated", a1.getAttribute("status"));
        assertNull(a1.getAttribute("id"));
    }

    @Test
    public void attacksAndNecksAreEdgesOfTheirClassListedOnlyByTheirFirstNode() throws Exception {
        Graph g = tree(FOREST);
        List<Object> edges = list(g.getEdges());
        // There are three edges: two attacks leaving A1, then one neck.
        assertEquals(3, edges.size());

        Edge attack = (Edge) edges.get(0);
        assertTrue(attack instanceof DeLPAttackEdge);
        assertSame(node(g, "arg:A1"), attack.getFirstNode());
        assertSame(node(g, "arg:A2"), attack.getSecondNode());
        assertEquals("Proper", attack.getAttribute("status"));
        assertEquals("Blocking", ((Edge) edges.get(1)).getAttribute("status"));

        Edge neck = (Edge) edges.get(2);
        assertTrue(neck instanceof DeLPNeckEdge);
        assertSame(node(g, "lit:b"), neck.getFirstNode());
        assertSame(node(g, "rule:r2"), neck.getSecondNode());
        assertEquals("Strict", neck.getAttribute("status"));

        // An edge shows up only in its first node's edge list, so A2 and r2 report none even
        // though they are the second ends.
        assertEquals(edges.subList(0, 2), list(node(g, "arg:A1").getEdges()));
        assertEquals(Arrays.asList(neck), list(node(g, "lit:b").getEdges()));
        assertTrue(list(node(g, "arg:A2").getEdges()).isEmpty());
        assertTrue(list(node(g, "rule:r2").getEdges()).isEmpty());
    }

    @Test
    public void refusesBadReferencesUnknownElementsAndOtherRoots() {
        String arg = "<argument id='A' label='A'><rule id='R'><literal id='L' label='p'/></rule></argument>";
        String arg2 = "<argument id='B' label='B'><rule id='S'><literal id='M' label='q'/></rule></argument>";
        // The sixth document's attack names argument A, which sits in the first tree, and has no
        // status. The last document's root is trees instead of forest.
        List<String> bad = Arrays.asList(
                forest(arg + arg2 + "<attack from='L' to='B' status='Proper'/>"), // attack naming a literal
                forest(arg + "<neck from='L' to='X' status='Strict'/>"), // neck naming an unknown id
                forest(arg + "<neck from='L' to='A' status='Strict'/>"), // neck to an argument
                forest(arg + "<comment/>"), // unknown element in a tree
                forest("<argument id='A'><rule id='R'><atom id='L'/></rule></argument>"), // ... in a rule
                "<forest><tree>" + arg + "</tree><tree>" + arg2 + "<attack from='A' to='B'/></tree></forest>",
                "<trees><tree>" + arg + "</tree></trees>");
        for (String xml : bad) {
            // fail throws an AssertionError, which is not an Exception, so an accepted document
            // escapes this catch and fails the test. Any exception type counts as a refusal.
            try {
                read(xml);
                fail("accepted " + xml);
            } catch (Exception expected) {
                // refused
            }
        }
    }

    private static String forest(String treeBody) {
        // Wraps the body as the only tree of a forest root, the form read() expects.
        return "<forest><tree>" + treeBody + "</tree></forest>";
    }
}
