/*
 * Builds trees from forest XML with the helpers statically imported from Gui, clicks items to
 * explode or implode arguments, and then checks which labels, edges and aggregates are left and
 * where items sit after layout. Other tests skip the window and run the pipeline, the cluster
 * filter or a layout directly on a registry they build themselves. Labels and edges are compared
 * as lists where their order is asserted, and as sets or sorted lists where it is not.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import static ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.Gui.*;
import static org.junit.Assert.*;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.DeLPClusterTreeFilter;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.PipelineMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware.HorizontalLinearNoOverlappedLayoutMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers.AnimatorActionListMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers.MapperActionListMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.event.ActivityAdapter;
import edu.berkeley.guir.prefuse.graph.DefaultGraph;
import edu.berkeley.guir.prefuse.graph.Graph;
import edu.berkeley.guir.prefuse.graph.Node;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

/**
 * The pipeline's chained stages, its clustering filters (which items and edges show for collapsed and exploded arguments)
 * and its size-aware layouts, on {@link Gui#FOREST}: A1 attacked by A2 (proper) and A3 (blocking).
 */
public class ClusteringAndLayoutTest {

    /**
     * Runs after every test, so windows opened by one test do not carry over into the next.
     */
    @After
    public void closeAll() {
        closeWindows();
    }

    /**
     * The bounds are read in the supplier handed to edt, which returns its result; label is the
     * label attribute written in the forest XML.
     */
    private static Rectangle2D bounds(Tree t, String label) {
        return edt(() -> t.item(label).getBounds());
    }

    @Test
    public void collapsedArgumentsShowOnlyThemselvesAndTheAttacksBetweenThem() {
        Tree t = new Tree(FOREST, 0);
        // While collapsed, only the arguments have items, in A1, A2, A3 order; their rules and
        // literals have none.
        assertEquals(Arrays.asList("A1", "A2", "A3"), t.labels(DeLPArgumentNode.class));
        assertTrue(t.items(DeLPBodyHeadNode.class).isEmpty());
        assertTrue(t.items(DeLPLiteralNode.class).isEmpty());
        // Edges read as "from->to" labels, so these are the two attacks on A1, in no fixed order.
        assertEquals(new HashSet<>(Arrays.asList("A1->A2", "A1->A3")), new HashSet<>(t.edges()));
        assertTrue(t.aggregates().isEmpty());
    }

    @Test
    public void anExplodedArgumentShowsItsRulesLiteralsAndNecksAndHidesItsAttacks() {
        Tree t = new Tree(FOREST, 0);
        t.click(t.arg("A2")); // A2 is the second node of A1->A2
        // Exploding A2 hides A1->A2 and brings in A2's literals, while the attack on A3 stays.
        assertEquals(Arrays.asList("A1->A3"), t.edges());
        assertEquals(Arrays.asList("d", "e", "f"), t.labels(DeLPLiteralNode.class));

        t.click(t.arg("A1")); // A1 is the first node of both attacks
        // With both arguments exploded, neither attack shows; only the neck from literal b to rule
        // r2 remains.
        assertEquals(Arrays.asList("b->r2"), t.edges());
        List<String> rules = t.labels(DeLPBodyHeadNode.class);
        Collections.sort(rules);
        assertEquals(Arrays.asList("r1", "r2", "r3"), rules);
        // a triangle around each exploded argument, a box around each of their rules
        assertEquals(Arrays.asList("A1", "A2", "r1", "r2", "r3"), t.aggregates());
    }

    @Test
    public void implodingTakesAwayRulesLiteralsNecksAndAggregatesAndBringsBackTheAttacks() {
        Tree t = new Tree(FOREST, 0);
        t.click(t.arg("A1"));
        // Clicking c, an item inside exploded A1, implodes A1 again, as the assertions below show.
        t.click(t.item("c"));

        assertTrue(t.items(DeLPBodyHeadNode.class).isEmpty());
        assertTrue(t.items(DeLPLiteralNode.class).isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("A1->A2", "A1->A3")), new HashSet<>(t.edges()));
        assertTrue(t.aggregates().isEmpty());
    }

    /**
     * Counts activityFinished calls on the activity; the counter is read after the pipeline has
     * run.
     */
    private static AtomicInteger finishes(Activity activity) {
        AtomicInteger n = new AtomicInteger();
        activity.addActivityListener(new ActivityAdapter() {
            public void activityFinished(Activity a) {
                n.incrementAndGet();
            }
        });
        return n;
    }

    @Test
    public void thePipelineShowsItsRegistryOnItsDisplayAndRunsEachStageOnceAlsoWithANewMapperAndAnimator() {
        // Empty directed graph: the test is about the stages, not the items.
        PipelineMUV p = new PipelineMUV(new DefaultGraph(true));
        assertSame(p.getRegistry(), p.getDisplay().getRegistry());

        // The old mapper is replaced before the run, so its count must stay at 0.
        AtomicInteger oldMapper = finishes(p.getMapper());
        MapperActionListMUV mapper = new MapperActionListMUV(p.getRegistry());
        p.setMapper(mapper);
        AnimatorActionListMUV animator = new AnimatorActionListMUV(p.getRegistry());
        p.setAnimator(animator);
        // Listeners go on the new stages before executePipeline, so their first finish is counted.
        AtomicInteger mapperRuns = finishes(mapper);
        AtomicInteger animatorRuns = finishes(animator);
        p.executePipeline();
        await("the new animator", () -> animatorRuns.get() > 0); // the stages of no duration run in one go
        // Expected counts: old mapper 0, new mapper 1, new animator 1.
        assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(oldMapper.get(), mapperRuns.get(), animatorRuns.get()));
    }

    @Test
    public void aTreeWhoseRootArgumentHasNoItemGetsNoTreeStructure() throws Exception {
        // The first node of the graph is the tree node, and only it gets an item; the root
        // argument gets none, so the filter must leave TreeStructure unset.
        Graph g = (Graph) new XMLForestReader().loadForest(stream(FOREST)).get(0);
        ItemRegistry registry = new ItemRegistry(g, true);
        NodeItem tree = registry.getNodeItem((Node) g.getNodes().next(), true, true);
        new DeLPClusterTreeFilter().run(registry, 0);
        assertNull(tree.getVizAttribute("TreeStructure"));
    }

    @Test
    public void withoutAClusterTheLinearLayoutCentresTheNodesOnTheOrigin() {
        // Worked numbers for the layout: widths 10 and 20 with spacing 1 make a row 31 wide, which
        // spans -15.5 to 15.5 around the origin. The first box's centre is at -15.5 + 5 = -10.5,
        // and the second starts at -4.5, so its centre is at 5.5. getX is therefore the centre.
        DefaultGraph g = new DefaultGraph(true);
        ItemRegistry registry = new ItemRegistry(g, true);
        List<NodeItem> items = new ArrayList<>();
        for (double width : new double[] {10, 20}) {
            DeLPLiteralNode n = new DeLPLiteralNode();
            g.addNode(n);
            NodeItem item = registry.getNodeItem(n, true, true);
            item.setVizAttribute("BBox", new Rectangle2D.Double(0, 0, width, 4));
            items.add(item);
        }
        HorizontalLinearNoOverlappedLayoutMUV layout = new HorizontalLinearNoOverlappedLayoutMUV();
        layout.setHorizontalSpacing(1);
        layout.run(registry, 0);
        assertEquals(-10.5, items.get(0).getX(), 1e-9);
        assertEquals(5.5, items.get(1).getX(), 1e-9);
    }

    /** Seven arguments, Ai attacked by A(2i) and A(2i+1); each has one rule of one literal. */
    private static String wideTree() {
        StringBuilder xml = new StringBuilder("<forest><tree>");
        for (int i = 1; i <= 7; i++) {
            xml.append("<argument id='A" + i + "' label='A" + i + "' status='Undefeated'><rule id='r" + i
                    + "'><literal id='l" + i + "' label='literal " + i + "'/></rule></argument>");
        }
        for (int i = 2; i <= 7; i++) {
            // Integer division gives the parent: i = 5 writes from='A2', and i = 7 writes
            // from='A3'.
            xml.append("<attack from='A" + i / 2 + "' to='A" + i + "' status='Proper'/>");
        }
        return xml.append("</tree></forest>").toString();
    }

    @Test
    public void theArgumentsOfALevelSitLeftToRightApartAndBelowTheirParent() {
        Tree t = new Tree(wideTree(), 0);
        // A2 is exploded so that one level mixes an exploded argument with collapsed ones.
        t.click(t.arg("A2"));

        for (int i = 2; i <= 7; i++) {
            assertTrue("A" + i + " below its parent", bounds(t, "A" + i).getMinY() >= bounds(t, "A" + i / 2).getMaxY());
        }
        // The pair 5 and 6 spans two parents, so A2's children must also lie left of A3's
        // children.
        for (int i : new int[] {2, 4, 5, 6}) {
            assertTrue("A" + i + " left of A" + (i + 1),
                    bounds(t, "A" + i).getMaxX() <= bounds(t, "A" + (i + 1)).getMinX());
        }
    }

    @Test
    public void anExplodedArgumentStacksItsRulesAlongTheirNecksWithTheirLiteralsInARow() {
        Tree t = new Tree(FOREST, 0);
        t.click(t.arg("A1"));

        // a and b are A1's literals, checked once A1 is exploded.
        Rectangle2D a = bounds(t, "a");
        Rectangle2D b = bounds(t, "b");
        assertTrue("left to right, apart", a.getMaxX() <= b.getMinX());
        assertEquals("on one row", a.getCenterY(), b.getCenterY(), 1e-9);
        // r2 concludes r1's body literal b
        assertTrue(bounds(t, "r2").getMinY() >= bounds(t, "r1").getMaxY());
        assertTrue("inside their argument", bounds(t, "A1").contains(bounds(t, "r1").createUnion(bounds(t, "r2"))));
        // A1's attackers still sit below it when A1 is exploded and larger.
        assertTrue("above the attackers", bounds(t, "A2").getMinY() >= bounds(t, "A1").getMaxY());
    }
}
