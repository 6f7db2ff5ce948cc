/*
 * Checks the stroke and fill colours that DeLPColorFunction gives argument, literal, aggregate and
 * edge items, by status and by highlight. Checks which renderer each renderer factory returns for
 * each kind of item. Each expected renderer is a fresh NullRenderer registered under the factory's
 * key, so assertSame shows exactly which key was chosen. Items come from one registry over an
 * empty directed graph, and each test makes its own nodes.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import static org.junit.Assert.*;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPAttackEdge;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory.DeLPAggregateRendererFactory;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory.DeLPEdgeRendererFactory;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory.DeLPNodeRendererFactory;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.VisualItemRendererFactoryMUV;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.graph.DefaultGraph;
import edu.berkeley.guir.prefuse.render.NullRenderer;
import edu.berkeley.guir.prefuse.render.Renderer;

import java.awt.Color;

import org.junit.Test;

/** DeLPColorFunction's colours by status and highlight, and the renderer factories' choices. */
public class ColoursAndRenderersTest {

    /**
     * GREY works out to 191 in each component, since 0.75 * 255 is about 191.
     */
    private static final Color GREEN = new Color(0, 160, 20);
    private static final Color GREY = new Color(0.75f, 0.75f, 0.75f);

    /**
     * JUnit builds a new instance for each test method, so these fields start fresh every time.
     */
    private final ItemRegistry registry = new ItemRegistry(new DefaultGraph(true), true);
    private final DeLPColorFunction colours = new DeLPColorFunction();

    private static <T extends DefaultNodeMUV> T node(T node, String status) {
        node.setAttribute("status", status);
        return node;
    }

    private static <T extends VisualItem> T highlighted(T item, boolean on) {
        item.setHighlighted(on);
        return item;
    }

    /** The colour highlighted: three quarters of each component. */
    private static Color darker(Color c) {
        // Example: RED (255, 0, 0) becomes (191, 0, 0), and GREEN (0, 160, 20) becomes (0, 120,
        // 15).
        return new Color(Math.round(.75f * c.getRed()), Math.round(.75f * c.getGreen()), Math.round(.75f * c.getBlue()));
    }

    /** The light tint: 30% of the colour over white. */
    private static Color light(Color c) {
        // Example: RED becomes (255, 179, 179), and GREEN becomes (179, 227, 185), since 0.7 * 255
        // is 178.5 and rounds up.
        return new Color((int) Math.round(.3 * c.getRed() + .7 * 255), (int) Math.round(.3 * c.getGreen() + .7 * 255),
                (int) Math.round(.3 * c.getBlue() + .7 * 255));
    }

    @Test
    public void argumentsAndLiteralsAreDrawnInTheirStatusColourDarkerWhenHighlighted() {
        // "Attacked" is drawn like "Defeated", while "Free", "Unknown" and a missing status are
        // black. Black stays black when darkened.
        String[] statuses = {"Defeated", "Undefeated", "Attacked", "Free", "Unknown", null};
        Color[] plain = {Color.RED, GREEN, Color.RED, Color.BLACK, Color.BLACK, Color.BLACK};
        Color[] lit = {darker(Color.RED), darker(GREEN), darker(Color.RED), Color.BLACK, Color.BLACK, Color.BLACK};
        for (int i = 0; i < statuses.length; i++) {
            for (DefaultNodeMUV kind : new DefaultNodeMUV[] {new DeLPArgumentNode(), new DeLPLiteralNode()}) {
                NodeItem item = registry.getNodeItem(node(kind, statuses[i]), true, true);
                String what = kind.getClass().getSimpleName() + " " + statuses[i];
                assertEquals(what, plain[i], colours.getColor(item));
                // The fill is white before highlighting. highlighted(item, true) on the next line
                // changes the item itself, which is why the following assertion sees it
                // highlighted and expects grey.
                assertEquals(what, Color.WHITE, colours.getFillColor(item));
                assertEquals(what, lit[i], colours.getColor(highlighted(item, true)));
                assertEquals(what, GREY, colours.getFillColor(item));
            }
        }
    }

    @Test
    public void argumentTrianglesAreFilledWithALightTintOfTheStatusAndRuleBoxesWhite() {
        // These are aggregate items, the shapes drawn around an argument or a rule, unlike the
        // node items of the test above.
        VisualItem defeated = registry.getAggregateItem(node(new DeLPArgumentNode(), "Defeated"), true, true);
        VisualItem undefeated = registry.getAggregateItem(node(new DeLPArgumentNode(), "Undefeated"), true, true);
        VisualItem other = registry.getAggregateItem(node(new DeLPArgumentNode(), "Attacked"), true, true);
        VisualItem rule = registry.getAggregateItem(new DeLPBodyHeadNode(), true, true);

        assertEquals(light(Color.RED), colours.getFillColor(defeated));
        assertEquals(light(GREEN), colours.getFillColor(undefeated));
        // Only Defeated and Undefeated triangles are tinted; an Attacked triangle stays white.
        assertEquals(Color.WHITE, colours.getFillColor(other));
        assertEquals(Color.WHITE, colours.getFillColor(rule));
        // The stroke of a Defeated triangle is plain red, not the tint.
        assertEquals(Color.RED, colours.getColor(defeated));

        assertEquals(darker(light(Color.RED)), colours.getFillColor(highlighted(defeated, true)));
        assertEquals(darker(light(GREEN)), colours.getFillColor(highlighted(undefeated, true)));
        // A white triangle stays white when highlighted, but a rule box turns grey.
        assertEquals(Color.WHITE, colours.getFillColor(highlighted(other, true)));
        assertEquals(GREY, colours.getFillColor(highlighted(rule, true)));
    }

    @Test
    public void attackEdgesAreBlackWhateverTheirStatus() {
        // Even a "Defeated" status leaves an attack edge black.
        for (String status : new String[] {"Proper", "Blocking", "Defeated"}) {
            EdgeItem edge = edge(status);
            assertEquals(Color.BLACK, colours.getColor(edge));
            assertEquals(Color.BLACK, colours.getFillColor(highlighted(edge, true)));
        }
    }

    /**
     * Each call makes new argument endpoints and a new edge item in the shared registry.
     */
    private EdgeItem edge(String status) {
        DeLPAttackEdge e = new DeLPAttackEdge(new DeLPArgumentNode(), new DeLPArgumentNode(), true);
        e.setAttribute("status", status);
        return registry.getEdgeItem(e, true);
    }

    @Test
    public void edgeRendererIsChosenByStatusBlockingWhenUnknown() {
        DeLPEdgeRendererFactory f = new DeLPEdgeRendererFactory();
        Renderer defeasible = renderer(f, f.getDefeasibleRenderKey());
        Renderer strict = renderer(f, f.getStrictRenderKey());
        Renderer proper = renderer(f, f.getProperRenderKey());
        Renderer blocking = renderer(f, f.getBlockingRenderKey());

        assertSame(defeasible, f.getRenderer(edge("Defeasible")));
        assertSame(strict, f.getRenderer(edge("Strict")));
        // Lower-case "proper" still picks the proper renderer. Per the last two checks, an
        // unmatched or missing status falls back to the blocking renderer.
        assertSame(proper, f.getRenderer(edge("proper")));
        assertSame(blocking, f.getRenderer(edge("Blocking")));
        assertSame(blocking, f.getRenderer(edge("Weird")));
        assertSame(blocking, f.getRenderer(edge(null)));
    }

    @Test
    public void nodeRendererIsChosenByKindAndAnArgumentsExpansion() {
        DeLPNodeRendererFactory f = new DeLPNodeRendererFactory();
        Renderer collapsed = renderer(f, f.getArgumentCollapsedNodeRenderKey());
        Renderer expanded = renderer(f, f.getArgumentExpandedNodeRenderKey());
        Renderer bodyHead = renderer(f, f.getBodyHeadNodeRenderKey());
        Renderer literal = renderer(f, f.getLiteralNodeRenderKey());
        Renderer tree = renderer(f, f.getDialecticalTreeNodeRenderKey());
        DeLPArgumentNode arg = new DeLPArgumentNode();
        DeLPBodyHeadNode rule = new DeLPBodyHeadNode();
        DeLPLiteralNode lit = new DeLPLiteralNode();
        rule.setNodoCluster(arg);
        lit.setNodoCluster(rule);

        // This check comes before the rule's item exists, and the argument counts as collapsed.
        // Once ruleItem is registered on the next line, the same argument gets the expanded
        // renderer, so this order matters.
        NodeItem argItem = registry.getNodeItem(arg, true, true);
        assertSame(collapsed, f.getRenderer(argItem));
        NodeItem ruleItem = registry.getNodeItem(rule, true, true);
        assertSame(expanded, f.getRenderer(argItem));
        assertSame(bodyHead, f.getRenderer(ruleItem));
        assertSame(literal, f.getRenderer(registry.getNodeItem(lit, true, true)));
        assertSame(tree, f.getRenderer(registry.getNodeItem(new DeLPDialecticalTreeNode(), true, true)));
        // An argument with no rule clustered under it gets no renderer at all.
        assertNull("an argument without rules", f.getRenderer(registry.getNodeItem(new DeLPArgumentNode(), true, true)));
    }

    @Test
    public void aggregateRendererIsChosenByTheAggregatedEntity() {
        DeLPAggregateRendererFactory f = new DeLPAggregateRendererFactory();
        Renderer triangle = renderer(f, f.getArgumentAggrRenderKey());
        Renderer box = renderer(f, f.getBodyHeadAggrRenderKey());

        assertSame(triangle, f.getRenderer(registry.getAggregateItem(new DeLPArgumentNode(), true, true)));
        assertSame(box, f.getRenderer(registry.getAggregateItem(new DeLPBodyHeadNode(), true, true)));
        // Literals get no aggregate renderer, and a plain node item gets none from this factory.
        assertNull(f.getRenderer(registry.getAggregateItem(new DeLPLiteralNode(), true, true)));
        assertNull("not an aggregate", f.getRenderer(registry.getNodeItem(new DeLPArgumentNode(), true, true)));
    }

    /** Registers a new renderer under the key, and returns it. */
    private static Renderer renderer(VisualItemRendererFactoryMUV f, Object key) {
        Renderer r = new NullRenderer();
        f.addRenderer(key, r);
        return r;
    }
}
