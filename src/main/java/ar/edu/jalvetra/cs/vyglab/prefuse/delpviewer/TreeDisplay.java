/*
 * Shows one dialectical tree from an XML forest in a zoomable, scrollable frame, with a toolbar, a
 * legend and a small overview map. The constructor calls init, which builds the plain Swing
 * widgets first and then the prefuse pipeline that loads the chosen graph and wires renderers,
 * filters, layouts and activity listeners to one DisplayMUV. Toolbar handlers run a one-action
 * ActionList and then rerun the pipeline's filter list so the change shows. Zooming goes through
 * applyZoom, which keeps a signed step count that the display, the ResizeDisplayMUV activity and
 * the overview all read. Buttons and display interactions are switched off while the filters run
 * and switched back on after the animator finishes.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions.DeLPCollapseSelectedArgumentsAction;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions.DeLPDeselectArgumentsAction;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions.DeLPExpandLabelOfSelectedArgumentsAction;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions.DeLPExpandSelectedArgumentsAction;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions.DeLPSelectAllArgumentsAction;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.actions.DeLPShrinkLabelOfSelectedArgumentsAction;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.DeLPClusterTreeFilter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.DeLPClusteringFilter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.DeLPHighlightSelectedArgumentsFilter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.DeLPLabelOrFullLabelFilter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.aggregates.DeLPAggregateOfArgumentsFilter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.filters.aggregates.DeLPAggregateOfLiteralsFilter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.interaction.DeLPClusterFocusControl;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.interaction.DeLPSelectionFocusControl;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.pipeeventsadapters.DeLPAfterActivityAdapter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.pipeeventsadapters.DeLPBeforeActivityAdapter;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.DeLPTextItemAndTriangleDualLabelFullLabelRenderer;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.DeLPTextOnlyDualLabelFullLabelRenderer;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.alphablended.DeLPTransparentDashedStraightLineAttackEdgeRenderer;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.alphablended.DeLPTransparentStraightLineAttackEdgeRenderer;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory.DeLPAggregateRendererFactory;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory.DeLPEdgeRendererFactory;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render.factory.DeLPNodeRendererFactory;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.DisplayMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.PipelineMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.actions.EnableDisplayInteractionsActionMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.actions.ResizeDisplayMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware.CompactTreeNoOverlappedLayoutMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware.HorizontalLinearNoOverlappedLayoutMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.layouts.sizeaware.MultiLevelClusteredNoOverlappedLayout;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.ArrowOnSourceEdgeRendererMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.InvertedArrowEdgeRendererMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates.EquilateralTriangleAggregateRendererMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.aggregates.alphablended.TransparentRoundBoundingBoxAggregateRendererMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.factory.MainRendererFactoryMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.sizeaware.NullSizeAwareRendererMUV;
import ar.edu.jalvetra.cs.vyglab.xtras.Reporter;

import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.RepaintAction;
import edu.berkeley.guir.prefuse.activity.ActionList;
import edu.berkeley.guir.prefuse.focus.DefaultFocusSet;
import edu.berkeley.guir.prefuse.graph.Graph;
import edu.berkeley.guir.prefuse.render.NullRenderer;
import edu.berkeley.guir.prefusex.controls.ToolTipControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import sunLayoutUtilities.SpringUtilities;

/**
 * A JFrame that owns the whole viewer; every widget, pipeline object and zoom counter is held in
 * fields shared by the setup methods and the event handlers.
 */
public class TreeDisplay extends JFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * Starting width of the prefuse display in pixels, also passed to ResizeDisplayMUV and the
     * overview, and used as the x of the zoom anchor.
     */
    protected int CONTAINER_WIDTH = 100;
    protected int CONTAINER_HEIGHT = 100;
    /**
     * Key under which init registers an empty DefaultFocusSet in the registry's focus manager, so
     * code that looks it up by this key finds a set rather than nothing.
     */
    protected Object focusSetFullLabelKey = "delp_FullLabel_Key";
    protected String dataKey;
    protected PipelineMUV pipeline;
    protected DisplayMUV display;
    protected JFileChooser saveDialog;
    protected JPanel HiddenPanel;
    protected OverviewDisplayMUV overviewDisplay;
    protected ScrollAdjustmentListener scrollListener;
    protected JScrollPane scrollPane;
    protected double ZOOM_FACTOR = 30.0;
    /**
     * Multiplier for one zoom-in step; the cumulative scale is always computed as this value
     * raised to ZOOM_ACTION.
     */
    protected final double ZOOM_IN = 1.15;
    /**
     * One zoom-out step is 1 / 1.15, so one step in followed by one step out multiplies the
     * display scale by exactly 1.
     */
    protected final double ZOOM_OUT = 0.8695652173913044;
    /**
     * Net number of zoom steps taken: +1 per zoom-in and -1 per zoom-out, so 0 means the starting
     * scale; reset zoom and fit-to-view both rely on this count staying in step with the real
     * display scale.
     */
    protected int ZOOM_ACTION = 0;
    /**
     * Resize activity shared by the after-mapper listener and by applyZoom and the scroll-pane
     * resize handler, which run it directly; it receives both zoom steps and viewport sizes.
     */
    protected ResizeDisplayMUV extraActivity;
    protected double centerX;
    protected double centerY;
    protected double oldWidth;
    /**
     * These six lists are built in initCustomComponents and each holds one selection action; the
     * handlers that run them assume that setup succeeded.
     */
    protected ActionList mostrarFullLabel;
    protected ActionList mostrarLabel;
    protected ActionList collapseSelected;
    protected ActionList expandSelected;
    protected ActionList selectAll;
    protected ActionList deselectAll;
    /**
     * Stream the forest is read from; it is consumed once, by loadForest in initCustomComponents.
     */
    protected InputStream inStream;
    /**
     * Zero-based position of the graph to show within the list returned by loadForest.
     */
    protected int indexTree;
    private JButton AboutButton;
    private JPanel ByReferencesPanel;
    private JPanel ByReferencesPanelContainer;
    private JLabel DisplayHelpLabel;
    private JButton ExploteAllButton;
    private JButton FitViewToDisplay;
    private JButton FullLabel;
    private JPanel FullPanel;
    private JButton ImploteAllButton;
    private JPanel OverviewPanel;
    private JPanel ReferencePanel;
    private JButton SaveAsImageButton;
    private JButton SelectAll;
    private JButton ShortLabel;
    private JPanel SouthPanel;
    private JToolBar ToolbarButtonPanel;
    private JButton UnselectAll;
    private JButton ZoomFitButton;
    private JButton ZoomInButton;
    private JButton ZoomOutButton;
    private JLabel QuickReferenceLabel;
    private JLabel ReferenceMapLabel;
    private JSplitPane mainSplitPane;
    private JSplitPane overviewSplitPane;
    /**
     * Created the first time About is pressed and then reused, so repeated presses show the same
     * dialog.
     */
    private AboutVyGLabJDialog aboutDialog;
    
    /**
     * Builds and shows the viewer for the graph at position indexTree in the forest read from is;
     * the frame is packed even when loading fails.
     */
    public TreeDisplay(InputStream is, int indexTree) {
        this.mostrarFullLabel = null;
        this.mostrarLabel = null;
        this.collapseSelected = null;
        this.expandSelected = null;
        this.selectAll = null;
        this.deselectAll = null;
        this.aboutDialog = null;
        this.inStream = is;
        this.indexTree = indexTree;
        // init must finish before pack so the split panes, scroll pane and overview already hold
        // their children when preferred sizes are computed.
        this.init();
        this.pack();
        // sin arbol (indice fuera de rango o entrada ilegible) no hay ventana que mostrar
        this.setVisible(this.pipeline != null);
    }
    
    /**
     * Builds the frame in a fixed order: widgets first, then the legend rows and pipeline
     * components that are added into those widgets, then divider positions once every panel has
     * content. An exception anywhere skips the remaining steps and is only printed.
     */
    public void init() {
        try {
            // Sets the Swing tooltip background before any tooltip is created, so the display's
            // ToolTipControl uses the pale yellow fill.
            UIManager.put("ToolTip.background", new Color(255, 255, 225));
            // Must come first: initCustomImages fills ByReferencesPanel and initCustomComponents
            // adds into FullPanel and OverviewPanel, all of which are created here.
            this.initComponents();
            this.initCustomImages();
            this.initCustomComponents();
            // Dividers are reset after both content sets are in place, because the preferred sizes
            // only mean something once the panels hold their components.
            this.overviewSplitPane.resetToPreferredSizes();
            this.mainSplitPane.resetToPreferredSizes();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Loads the graph, builds the PipelineMUV with its renderers, filters, layout and color
     * function, hooks the listeners that lock and unlock interaction, runs the pipeline once, and
     * then puts the display in a scroll pane beside the overview. Any exception only prints its
     * message, and pipeline stays null if the failure happens before it is assigned, for example
     * when indexTree is outside the forest list.
     */
    public void initCustomComponents() {
        try {
            this.display = new DisplayMUV();
            final XMLForestReader XMLReader = new XMLForestReader();
            // Parses the whole input into a list of graphs; only the one at indexTree is used.
            final ArrayList forests = XMLReader.loadForest(this.inStream);
            // ArrayList.get throws IndexOutOfBoundsException for a bad index; the catch below
            // absorbs it, so pipeline remains null and the constructor leaves the frame hidden.
            final Graph selectedGraph = (Graph)forests.get(this.indexTree);
            this.pipeline = new PipelineMUV(selectedGraph);
            // Registered before the filters are added or the pipeline runs, so the set exists the
            // first time the filter list executes.
            this.pipeline.getRegistry().getFocusManager().putFocusSet(this.focusSetFullLabelKey, new DefaultFocusSet());
            // Collapsed arguments get a rounded text box that reads the label attribute, and
            // literals are drawn as text only; expanded argument and body-head nodes get a
            // size-aware null renderer, and dialectical tree nodes a plain NullRenderer.
            final DeLPTextItemAndTriangleDualLabelFullLabelRenderer argumCollapsedRenderer = new DeLPTextItemAndTriangleDualLabelFullLabelRenderer();
            argumCollapsedRenderer.setHorizontalAlignment(2);
            argumCollapsedRenderer.addTextAttribute("label");
            argumCollapsedRenderer.setRoundedCorner(8, 8);
            final DeLPTextOnlyDualLabelFullLabelRenderer textOnlyRenderer = new DeLPTextOnlyDualLabelFullLabelRenderer();
            textOnlyRenderer.setTextAttributeName("label");
            final NullSizeAwareRendererMUV nullSARenderer = new NullSizeAwareRendererMUV();
            final NullRenderer nullRenderer = new NullRenderer();
            final InvertedArrowEdgeRendererMUV defeasibleEdgeRenderer = new InvertedArrowEdgeRendererMUV();
            final ArrowOnSourceEdgeRendererMUV strictEdgeRenderer = new ArrowOnSourceEdgeRendererMUV();
            final DeLPTransparentStraightLineAttackEdgeRenderer properEdgeRenderer = new DeLPTransparentStraightLineAttackEdgeRenderer();
            final DeLPTransparentDashedStraightLineAttackEdgeRenderer blockingEdgeRenderer = new DeLPTransparentDashedStraightLineAttackEdgeRenderer();
            final TransparentRoundBoundingBoxAggregateRendererMUV bodyHeadAggrRenderer = new TransparentRoundBoundingBoxAggregateRendererMUV(0.0);
            bodyHeadAggrRenderer.setArcHeight(8);
            bodyHeadAggrRenderer.setArcWidth(8);
            final EquilateralTriangleAggregateRendererMUV argumentAggrRenderer = new EquilateralTriangleAggregateRendererMUV(5.0);
            argumentAggrRenderer.setRenderType(EquilateralTriangleAggregateRendererMUV.RENDER_TYPE_DRAW_AND_FILL);
            // Each factory maps a key it supplies itself to one renderer, so changing how a node,
            // edge or aggregate kind looks means replacing the renderer registered under that key.
            final DeLPNodeRendererFactory nodeItemRendererFactory = new DeLPNodeRendererFactory();
            nodeItemRendererFactory.addRenderer(nodeItemRendererFactory.getArgumentCollapsedNodeRenderKey(), argumCollapsedRenderer);
            nodeItemRendererFactory.addRenderer(nodeItemRendererFactory.getArgumentExpandedNodeRenderKey(), nullSARenderer);
            nodeItemRendererFactory.addRenderer(nodeItemRendererFactory.getBodyHeadNodeRenderKey(), nullSARenderer);
            nodeItemRendererFactory.addRenderer(nodeItemRendererFactory.getDialecticalTreeNodeRenderKey(), nullRenderer);
            nodeItemRendererFactory.addRenderer(nodeItemRendererFactory.getLiteralNodeRenderKey(), textOnlyRenderer);
            final DeLPEdgeRendererFactory edgeItemRendererFactory = new DeLPEdgeRendererFactory();
            edgeItemRendererFactory.addRenderer(edgeItemRendererFactory.getBlockingRenderKey(), blockingEdgeRenderer);
            edgeItemRendererFactory.addRenderer(edgeItemRendererFactory.getDefeasibleRenderKey(), defeasibleEdgeRenderer);
            edgeItemRendererFactory.addRenderer(edgeItemRendererFactory.getProperRenderKey(), properEdgeRenderer);
            edgeItemRendererFactory.addRenderer(edgeItemRendererFactory.getStrictRenderKey(), strictEdgeRenderer);
            final DeLPAggregateRendererFactory aggregateItemRendererFactory = new DeLPAggregateRendererFactory();
            aggregateItemRendererFactory.addRenderer(aggregateItemRendererFactory.getArgumentAggrRenderKey(), argumentAggrRenderer);
            aggregateItemRendererFactory.addRenderer(aggregateItemRendererFactory.getBodyHeadAggrRenderKey(), bodyHeadAggrRenderer);
            // The main factory dispatches to the node, edge or aggregate factory, so all three
            // must be filled before it is installed.
            this.pipeline.getRegistry().setRendererFactory(new MainRendererFactoryMUV(nodeItemRendererFactory, edgeItemRendererFactory, aggregateItemRendererFactory));
            this.pipeline.setDisplay(this.display);
            // Installs DeLPItemComparator as the registry's item ordering.
            this.pipeline.getRegistry().setItemComparator(new DeLPItemComparator());
            // ActionList runs its actions in the order they were added, so clustering and the
            // cluster tree are built before the aggregates, highlighting and label choice that
            // come after them.
            this.pipeline.getFiltersActionList().add(new DeLPClusteringFilter());
            this.pipeline.getFiltersActionList().add(new DeLPClusterTreeFilter());
            this.pipeline.getFiltersActionList().add(new DeLPAggregateOfArgumentsFilter());
            this.pipeline.getFiltersActionList().add(new DeLPAggregateOfLiteralsFilter());
            this.pipeline.getFiltersActionList().add(new DeLPHighlightSelectedArgumentsFilter());
            this.pipeline.getFiltersActionList().add(new DeLPLabelOrFullLabelFilter());
            // The clustered layout places each cluster with the sub-layout registered for its node
            // class: compact trees with 30-pixel gaps for dialectical trees, 10-pixel gaps for
            // arguments, and a horizontal row with 1-pixel gaps for body-head rules.
            final MultiLevelClusteredNoOverlappedLayout mainLayout = new MultiLevelClusteredNoOverlappedLayout();
            final CompactTreeNoOverlappedLayoutMUV subLayoutDialectico = new CompactTreeNoOverlappedLayoutMUV();
            subLayoutDialectico.setVerticalSpacing(30.0);
            subLayoutDialectico.setHorizontalSpacing(30.0);
            final CompactTreeNoOverlappedLayoutMUV subLayoutArgumental = new CompactTreeNoOverlappedLayoutMUV();
            subLayoutArgumental.setVerticalSpacing(10.0);
            subLayoutArgumental.setHorizontalSpacing(10.0);
            final HorizontalLinearNoOverlappedLayoutMUV subLayoutReglas = new HorizontalLinearNoOverlappedLayoutMUV();
            subLayoutReglas.setHorizontalSpacing(1.0);
            mainLayout.addIntraClusterLayout(DeLPDialecticalTreeNode.class, subLayoutDialectico);
            mainLayout.addIntraClusterLayout(DeLPArgumentNode.class, subLayoutArgumental);
            mainLayout.addIntraClusterLayout(DeLPBodyHeadNode.class, subLayoutReglas);
            this.pipeline.getLayoutsActionList().add(mainLayout);
            this.pipeline.getAssignmentActionList().add(new DeLPColorFunction());
            // After the mapper activity finishes, the shared ResizeDisplayMUV runs so the display
            // size follows the freshly laid-out graph.
            final ActionList resizeDisplay = new ActionList(this.pipeline.getRegistry());
            this.extraActivity = new ResizeDisplayMUV(this.display, this.CONTAINER_WIDTH, this.CONTAINER_HEIGHT);
            resizeDisplay.add(this.extraActivity);
            this.pipeline.getMapper().addActivityListener(new DeLPAfterActivityAdapter(resizeDisplay));
            // Before the filter list starts, mouse and keyboard interaction on the display is
            // switched off, so clicks cannot change focus sets while items are being rebuilt.
            final ActionList inhabilitarEventos = new ActionList(this.pipeline.getRegistry());
            final EnableDisplayInteractionsActionMUV disableInteractions = new EnableDisplayInteractionsActionMUV(this.pipeline.getDisplay());
            disableInteractions.setEnable(false);
            inhabilitarEventos.add(disableInteractions);
            this.pipeline.getFiltersActionList().addActivityListener(new DeLPBeforeActivityAdapter(inhabilitarEventos));
            final ActionList habilitarEventos = new ActionList(this.pipeline.getRegistry());
            habilitarEventos.add(new EnableDisplayInteractionsActionMUV(this.pipeline.getDisplay()));
            // Interaction is switched back on only once the animator finishes, so it stays off for
            // the whole run from the filter list to the end of the animation.
            this.pipeline.getAnimator().addActivityListener(new DeLPAfterActivityAdapter(habilitarEventos));
            final ActionList habilitarBotones = new ActionList(this.pipeline.getRegistry());
            habilitarBotones.add(new SetEnableMainPrecarioButtonsAction(this));
            // Also after the animator finishes, this action calls back into the frame to set the
            // toolbar buttons' enabled state.
            this.pipeline.getAnimator().addActivityListener(new DeLPAfterActivityAdapter(habilitarBotones));            
            // Clicking a cluster is handled by DeLPClusterFocusControl, which is handed the filter
            // list and the registry.
            this.pipeline.getDisplay().addControlListener(new DeLPClusterFocusControl(1, this.pipeline.getFiltersActionList(), this.pipeline.getRegistry()));            
            // The drag-to-select control gets a repaint-only list, which redraws the display
            // without running the filter list.
            final DeLPSelectionFocusControl selCtrl = new DeLPSelectionFocusControl(this.pipeline.getFiltersActionList(), this.pipeline.getRegistry());
            final ActionList repaintActionList = new ActionList(this.pipeline.getRegistry());
            repaintActionList.add(new RepaintAction());
            selCtrl.setRepaintActivity(repaintActionList);
            this.pipeline.getDisplay().addDrawingControlListener(selCtrl);
            // Tooltips show the value of each item's tooltip attribute.
            this.pipeline.getDisplay().addControlListener(new ToolTipControl("tooltip"));            
            // Sizes the display to the starting container size before panning, so the pan below
            // uses that size.
            this.display.setSize(this.CONTAINER_WIDTH, this.CONTAINER_HEIGHT);            
            // getHeight() / 2 is integer division; with the starting height of 100 this pans to y
            // = 50 - 30 = 20.
            this.display.panToAbs(new Point2D.Double(0.0, this.display.getHeight() / 2 - 30));
            // Each toolbar list wraps one selection action and is run by a handler followed by the
            // filter list; none of them is run during setup.
            this.mostrarLabel = new ActionList(this.pipeline.getRegistry());
            this.mostrarLabel.add(new DeLPShrinkLabelOfSelectedArgumentsAction());
            this.mostrarFullLabel = new ActionList(this.pipeline.getRegistry());
            this.mostrarFullLabel.add(new DeLPExpandLabelOfSelectedArgumentsAction());
            this.expandSelected = new ActionList(this.pipeline.getRegistry());
            this.expandSelected.add(new DeLPExpandSelectedArgumentsAction());
            this.collapseSelected = new ActionList(this.pipeline.getRegistry());
            this.collapseSelected.add(new DeLPCollapseSelectedArgumentsAction());
            this.selectAll = new ActionList(this.pipeline.getRegistry());
            this.selectAll.add(new DeLPSelectAllArgumentsAction());
            this.deselectAll = new ActionList(this.pipeline.getRegistry());
            this.deselectAll.add(new DeLPDeselectArgumentsAction());
            // Runs the pipeline once with every listener already attached, so the first pass also
            // triggers the resize, the interaction lock and unlock, and the button update.
            this.pipeline.executePipeline();
            // The scroll pane is created only after the pipeline has run, so it wraps a display
            // that has already been drawn and resized once.
            this.scrollPane = new JScrollPane(this.display);
            this.FullPanel.add(this.scrollPane, BorderLayout.CENTER);
            // The overview keeps references to the main display and its scroll pane and is given
            // the same starting container size.
            this.overviewDisplay = new OverviewDisplayMUV(this.display, this.scrollPane, this.CONTAINER_WIDTH, this.CONTAINER_HEIGHT);
            this.overviewDisplay.setPreferredSize(new Dimension(200, 200));
            this.overviewDisplay.panTo(new Point2D.Double(0.0, this.overviewDisplay.getHeight() / 2.0 - 40.0));
            // One listener instance serves both scroll bars and is also handed to the overview, so
            // scrolling the main view and dragging in the overview go through the same object.
            this.scrollListener = new ScrollAdjustmentListener(this);
            this.scrollPane.getHorizontalScrollBar().addAdjustmentListener(this.scrollListener);
            this.scrollPane.getVerticalScrollBar().addAdjustmentListener(this.scrollListener);
            this.scrollPane.addComponentListener(new ScrollPaneResizeListener(this));
            this.overviewDisplay.addComponentListener(new OverviewDisplayResizeListener(this));
            this.overviewDisplay.setListener(this.scrollListener);
            this.OverviewPanel.add(this.overviewDisplay, BorderLayout.CENTER);
            // Wheel events on the display are routed to the zoom logic rather than to the scroll
            // pane.
            this.display.addMouseWheelListener(new MouseWheelListener() {
                public void mouseWheelMoved(final MouseWheelEvent evt) {
                    TreeDisplay.this.FullScrollPanelMouseWheelMoved(evt);
                }
            });
        }
        catch (Exception e) {
            // Only the message is printed, which can be null; the frame then shows without the
            // graph area if the pipeline was already created.
            System.err.println(e.getMessage());
        }
    }
    
    /**
     * Fills the legend with six rows, each an icon followed by a bold 9-point caption, in the
     * order defeated, undefeated, proper attack, blocking attack, strict rule and defeasible rule.
     */
    public void initCustomImages() {
        try {
            final int fontSize = 9;
            final JLabel defeatedImage = new JLabel(new ImageIcon(this.getClass().getResource("/images/Defeated.gif")));
            this.ByReferencesPanel.add(defeatedImage);
            final JLabel defeated = new JLabel("Defeated Argument");
            defeated.setFont(new Font(Font.DIALOG, Font.BOLD, fontSize));
            this.ByReferencesPanel.add(defeated);
            final JLabel undefeatedImage = new JLabel(new ImageIcon(this.getClass().getResource("/images/Undefeated.gif")));
            this.ByReferencesPanel.add(undefeatedImage);
            final JLabel undefeated = new JLabel("Undefeated Argument");
            undefeated.setFont(new Font(Font.DIALOG, Font.BOLD, fontSize));
            this.ByReferencesPanel.add(undefeated);
            final JLabel edge1Image = new JLabel(new ImageIcon(this.getClass().getResource("/images/A1.gif")));
            this.ByReferencesPanel.add(edge1Image);
            final JLabel edge1 = new JLabel("Proper attack");
            edge1.setFont(new Font(Font.DIALOG, Font.BOLD, fontSize));
            this.ByReferencesPanel.add(edge1);
            final JLabel edge2Image = new JLabel(new ImageIcon(this.getClass().getResource("/images/A2.gif")));
            this.ByReferencesPanel.add(edge2Image);
            final JLabel edge2 = new JLabel("Blocking attack");
            edge2.setFont(new Font(Font.DIALOG, Font.BOLD, fontSize));
            this.ByReferencesPanel.add(edge2);
            final JLabel edge3Image = new JLabel(new ImageIcon(this.getClass().getResource("/images/A3.gif")));
            this.ByReferencesPanel.add(edge3Image);
            final JLabel edge3 = new JLabel("Strict Rule");
            edge3.setFont(new Font(Font.DIALOG, Font.BOLD, fontSize));
            this.ByReferencesPanel.add(edge3);
            final JLabel edge4Image = new JLabel(new ImageIcon(this.getClass().getResource("/images/A4.gif")));
            this.ByReferencesPanel.add(edge4Image);
            final JLabel edge4 = new JLabel("Defeasible Rule");
            edge4.setFont(new Font(Font.DIALOG, Font.BOLD, fontSize));
            this.ByReferencesPanel.add(edge4);
            // The grid is 6 rows by 2 columns and needs exactly the 12 components added above;
            // adding a legend entry requires raising the row count. The remaining arguments are
            // initial x and y of 3, horizontal padding of 10 and vertical padding of 3.
            SpringUtilities.makeCompactGrid(this.ByReferencesPanel, 6, 2, 3, 3, 10, 3);
        }
        catch (Exception e) {
            // A missing image makes getResource return null, and the exception from the ImageIcon
            // constructor ends the method, so the rows after it and the grid layout are skipped.
            Reporter.report(this.getClass(), "Exception", e.getMessage());
        }
    }
    
    /**
     * Loads a classpath image by reading its bytes into a fixed buffer and building the icon from
     * that buffer; returns null when the resource is missing or nothing was read.
     */
    protected static ImageIcon createAppletImageIcon(final String path, final String description) {
        final int MAX_IMAGE_SIZE = 75000;
        int count = 0;
        final InputStream resource = TreeDisplay.class.getResourceAsStream(path);
        final BufferedInputStream imgStream = resource == null ? null : new BufferedInputStream(resource);
        if (imgStream != null) {
            final byte[] buf = new byte[MAX_IMAGE_SIZE];
            try {
                int n;
                // Reads until the buffer holds MAX_IMAGE_SIZE bytes or read returns 0 or -1,
                // advancing the offset each time, so at most 75000 bytes reach the image.
                while (count < MAX_IMAGE_SIZE && (n = imgStream.read(buf, count, MAX_IMAGE_SIZE - count)) > 0) {
                    count += n;
                }
            }
            catch (IOException ex) {
                // A read failure is only printed; the bytes read before it are kept and still
                // become an icon if there is at least one.
                System.err.println("Couldn't read stream from file: " + path);
            }
            try {
                imgStream.close();
            }
            catch (IOException ex) {
                System.err.println("Can't close file " + path);
            }
            // count stays 0 when the stream is empty or the first read fails, so no zero-length
            // image is ever created.
            if (count <= 0) {
                System.err.println("Empty file: " + path);
                return null;
            }
            // Only the first count bytes of the buffer are passed, so unused buffer space is never
            // decoded.
            return new ImageIcon(Toolkit.getDefaultToolkit().createImage(buf, 0, count), description);
        }
        else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
    
    /**
     * Builds the static widget tree: the toolbar above the graph area in FullPanel, the legend and
     * overview stacked in a vertical split on the right, and a help line along the bottom. The
     * scroll pane and overview display are added to FullPanel and OverviewPanel later by
     * initCustomComponents.
     */
    private void initComponents() {
        this.FullPanel = new JPanel();
        this.ToolbarButtonPanel = new JToolBar();
        this.SaveAsImageButton = new JButton();
        this.SelectAll = new JButton();
        this.UnselectAll = new JButton();
        this.ZoomOutButton = new JButton();
        this.ZoomInButton = new JButton();
        this.ZoomFitButton = new JButton();
        this.FitViewToDisplay = new JButton();
        this.ExploteAllButton = new JButton();
        this.ImploteAllButton = new JButton();
        this.ShortLabel = new JButton();
        this.FullLabel = new JButton();
        this.AboutButton = new JButton();
        this.OverviewPanel = new JPanel();
        this.ReferenceMapLabel = new JLabel();
        this.ReferencePanel = new JPanel();
        this.QuickReferenceLabel = new JLabel();
        this.ByReferencesPanel = new JPanel();
        this.ByReferencesPanelContainer = new JPanel();
        this.SouthPanel = new JPanel();
        this.DisplayHelpLabel = new JLabel();
        this.setBackground(new Color(204, 255, 204));
        this.FullPanel.setLayout(new BorderLayout());
        this.FullPanel.setBackground(new Color(255, 255, 255));
        this.ToolbarButtonPanel.setBackground(new Color(240, 240, 240));
        // Every icon is loaded with getResource, so a missing image file makes the ImageIcon
        // constructor throw and init stops at that button.
        this.SaveAsImageButton.setIcon(new ImageIcon(this.getClass().getResource("/images/SaveAs.gif")));
        this.SaveAsImageButton.setToolTipText("Save view as image file...");
        // Save starts disabled and is enabled only through enableBotones, which is reached after
        // the animator finishes.
        this.SaveAsImageButton.setEnabled(false);
        this.SaveAsImageButton.setIconTextGap(2);
        this.SaveAsImageButton.setMargin(new Insets(1, 2, 1, 2));
        this.SelectAll.setPreferredSize(new Dimension(25, 21));
        // Each button forwards to a private handler so the behaviour lives in one method per
        // button.
        this.SaveAsImageButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.SaveAsImageButtonActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.SaveAsImageButton);
        this.ToolbarButtonPanel.addSeparator();
        this.SelectAll.setIcon(new ImageIcon(this.getClass().getResource("/images/SelectAll.gif")));
        this.SelectAll.setToolTipText("Select All");
        this.SelectAll.setPreferredSize(new Dimension(25, 21));
        this.SelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.SelectAllActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.SelectAll);
        this.UnselectAll.setIcon(new ImageIcon(this.getClass().getResource("/images/SelectNone.gif")));
        this.UnselectAll.setToolTipText("Unselect All");
        this.UnselectAll.setPreferredSize(new Dimension(25, 21));
        this.UnselectAll.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.UnselectAllActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.UnselectAll);
        this.ToolbarButtonPanel.addSeparator();
        this.ZoomOutButton.setIcon(new ImageIcon(this.getClass().getResource("/images/ZoomOut.gif")));
        this.ZoomOutButton.setToolTipText("Zoom Out");
        this.ZoomOutButton.setPreferredSize(new Dimension(25, 21));
        this.ZoomOutButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.ZoomOutButtonActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.ZoomOutButton);
        this.ZoomInButton.setIcon(new ImageIcon(this.getClass().getResource("/images/ZoomIn.gif")));
        this.ZoomInButton.setToolTipText("Zoom In");
        this.ZoomInButton.setPreferredSize(new Dimension(25, 21));
        this.ZoomInButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.ZoomInButtonActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.ZoomInButton);
        this.ZoomFitButton.setIcon(new ImageIcon(this.getClass().getResource("/images/ZoomFit.gif")));
        this.ZoomFitButton.setToolTipText("Reset zoom");
        this.ZoomFitButton.setPreferredSize(new Dimension(25, 21));
        this.ZoomFitButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.ZoomFitButtonActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.ZoomFitButton);
        this.ToolbarButtonPanel.addSeparator();
        this.FitViewToDisplay.setIcon(new ImageIcon(this.getClass().getResource("/images/FitViewToDisplay.gif")));
        this.FitViewToDisplay.setToolTipText("Fit view to display");
        this.FitViewToDisplay.setPreferredSize(new Dimension(25, 21));
        this.FitViewToDisplay.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.FitViewToDisplayActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.FitViewToDisplay);
        this.ToolbarButtonPanel.addSeparator();
        this.ExploteAllButton.setIcon(new ImageIcon(this.getClass().getResource("/images/ExploteAll.gif")));
        this.ExploteAllButton.setToolTipText("Explode all selected node");
        this.ExploteAllButton.setPreferredSize(new Dimension(25, 21));
        this.ExploteAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.ExploteAllButtonActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.ExploteAllButton);
        this.ImploteAllButton.setIcon(new ImageIcon(this.getClass().getResource("/images/ImploteAll.gif")));
        this.ImploteAllButton.setToolTipText("Implode all selected node");
        this.ImploteAllButton.setPreferredSize(new Dimension(25, 21));
        this.ImploteAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.ImploteAllButtonActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.ImploteAllButton);
        this.ToolbarButtonPanel.addSeparator();
        this.ShortLabel.setIcon(new ImageIcon(this.getClass().getResource("/images/ShortLabel.gif")));
        this.ShortLabel.setToolTipText("Show short label");
        this.ShortLabel.setPreferredSize(new Dimension(25, 21));
        this.ShortLabel.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.ShortLabelActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.ShortLabel);
        this.FullLabel.setIcon(new ImageIcon(this.getClass().getResource("/images/FullLabel.gif")));
        this.FullLabel.setToolTipText("Show full label");
        this.FullLabel.setPreferredSize(new Dimension(25, 21));
        this.FullLabel.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.FullLabelActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.FullLabel);
        this.ToolbarButtonPanel.addSeparator();
        this.AboutButton.setIcon(new ImageIcon(this.getClass().getResource("/images/About.gif")));
        this.AboutButton.setToolTipText("About Us...");
        this.AboutButton.setPreferredSize(new Dimension(25, 21));
        this.AboutButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                TreeDisplay.this.AboutButtonActionPerformed(evt);
            }
        });
        this.ToolbarButtonPanel.add(this.AboutButton);
        // The toolbar sits in NORTH; CENTER is left free for the scroll pane that
        // initCustomComponents adds.
        this.FullPanel.add(this.ToolbarButtonPanel, BorderLayout.NORTH);
        this.FullPanel.setFocusCycleRoot(true);
        this.OverviewPanel.setLayout(new BorderLayout());
        this.OverviewPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
        this.ReferenceMapLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.ReferenceMapLabel.setBackground(new Color(204, 204, 204));
        this.ReferenceMapLabel.setFont(new Font(Font.DIALOG, Font.BOLD, 10));
        this.ReferenceMapLabel.setText("Reference map");
        this.OverviewPanel.add(this.ReferenceMapLabel, BorderLayout.NORTH);
        this.ReferencePanel.setLayout(new BorderLayout());
        this.ReferencePanel.setBackground(new Color(240, 240, 240));
        this.ReferencePanel.setBorder(new LineBorder(new Color(0, 0, 0)));
        this.QuickReferenceLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.QuickReferenceLabel.setBackground(new Color(204, 204, 204));
        this.QuickReferenceLabel.setFont(new Font(Font.DIALOG, Font.BOLD, 10));
        this.QuickReferenceLabel.setText("Quick Reference");
        this.ReferencePanel.add(this.QuickReferenceLabel, BorderLayout.NORTH);
        // SpringLayout gives the legend no sizes of its own; the panel is laid out only when
        // makeCompactGrid runs in initCustomImages.
        this.ByReferencesPanel.setLayout(new SpringLayout());
        final FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.CENTER);
        // The legend is wrapped in a centered FlowLayout so it keeps its compact size instead of
        // stretching to fill the reference panel.
        this.ByReferencesPanelContainer.setLayout(fl);
        this.ByReferencesPanelContainer.setBackground(new Color(255, 255, 255));
        this.ByReferencesPanelContainer.add(this.ByReferencesPanel);
        this.ByReferencesPanel.setBackground(new Color(255, 255, 255));
        this.ReferencePanel.add(this.ByReferencesPanelContainer, BorderLayout.CENTER);
        this.SouthPanel.setLayout(new BorderLayout());
        this.SouthPanel.setBackground(new Color(255, 255, 255));
        this.DisplayHelpLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 10));
        this.DisplayHelpLabel.setText("Left click: explode/implode - Hold left click & drag: select - Mouse wheel: zoom in/out");
        this.SouthPanel.add(this.DisplayHelpLabel, BorderLayout.CENTER);
        // Legend on top and overview map below, with one-touch arrows to collapse either side.
        this.overviewSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, this.ReferencePanel, this.OverviewPanel);
        this.overviewSplitPane.setBackground(new Color(255, 255, 255));
        this.overviewSplitPane.setOneTouchExpandable(true);
        this.overviewSplitPane.resetToPreferredSizes();
        // One 100 by 100 minimum is shared by the four panes, which stops either divider from
        // squeezing a pane below that size.
        final Dimension minimumSize = new Dimension(100, 100);
        this.ReferencePanel.setMinimumSize(minimumSize);
        this.OverviewPanel.setMinimumSize(minimumSize);
        this.mainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.FullPanel, this.overviewSplitPane);
        this.mainSplitPane.setOneTouchExpandable(true);
        // A resize weight of 1.0 gives all extra width to the graph area on the left when the
        // frame grows, keeping the right-hand column at its size.
        this.mainSplitPane.setResizeWeight(1.0);
        this.FullPanel.setMinimumSize(minimumSize);
        this.overviewSplitPane.setMinimumSize(minimumSize);
        // With weight 1.0 the extra height goes to the legend on top rather than to the overview
        // map.
        this.overviewSplitPane.setResizeWeight(1.0);
        this.getContentPane().add(this.mainSplitPane, BorderLayout.CENTER);
        this.getContentPane().add(this.SouthPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Like the other selection handlers, runs the single-action list and then the filter list,
     * which rebuilds the visual items and, through the activity listeners, locks interaction until
     * the animator finishes.
     */
    private void FullLabelActionPerformed(final ActionEvent evt) {
        this.mostrarFullLabel.run();
        this.pipeline.getFiltersActionList().run();
    }
    
    private void ShortLabelActionPerformed(final ActionEvent evt) {
        this.mostrarLabel.run();
        this.pipeline.getFiltersActionList().run();
    }
    
    private void ImploteAllButtonActionPerformed(final ActionEvent evt) {
        this.collapseSelected.run();
        this.pipeline.getFiltersActionList().run();
    }
    
    private void UnselectAllActionPerformed(final ActionEvent evt) {
        this.deselectAll.run();
        this.pipeline.getFiltersActionList().run();
    }
    
    private void SelectAllActionPerformed(final ActionEvent evt) {
        this.selectAll.run();
        this.pipeline.getFiltersActionList().run();
    }
    
    /**
     * One wheel event changes the zoom by exactly one step whatever its rotation amount; rotating
     * away from the user (negative) zooms in, toward the user zooms out, and 0 does nothing.
     */
    private void FullScrollPanelMouseWheelMoved(final MouseWheelEvent evt) {
        if (evt.getWheelRotation() < 0) {
            this.applyZoom(this.ZOOM_IN, 1);
        }
        if (evt.getWheelRotation() > 0) {
            this.applyZoom(this.ZOOM_OUT, -1);
        }
    }
    
    /**
     * Zooms out only, never in: if the graph already fits nothing happens. Example: a box 800
     * pixels wide, a 500-pixel viewport and ZOOM_ACTION 0 give widths 695.7, 604.9, 526.0 and
     * 457.4, so four zoom-outs are made and ZOOM_ACTION ends at -4.
     */
    private void FitViewToDisplayActionPerformed(final ActionEvent evt) {
        // Only the first node item is measured; its BBox attribute is taken as the size of the
        // whole drawing.
        final Iterator nodeItems = this.display.getRegistry().getNodeItems();
        final VisualItem visualItem = (VisualItem)nodeItems.next();
        final Rectangle2D r = (Rectangle2D)visualItem.getVizAttribute("BBox");
        // The box is scaled by the cumulative factor 1.15 to the power ZOOM_ACTION, so the
        // comparison uses the current on-screen size.
        double pow = Math.pow(this.ZOOM_IN, this.ZOOM_ACTION);
        double width = r.getWidth() * pow;
        double height = r.getHeight() * pow;
        // zoom out step by step until the bounding box fits in the viewport
        while (width > this.scrollPane.getViewportBorderBounds().getWidth() || height > this.scrollPane.getViewportBorderBounds().getHeight()) {
            this.applyZoom(this.ZOOM_OUT, -1);
            pow = Math.pow(this.ZOOM_IN, this.ZOOM_ACTION);
            width = r.getWidth() * pow;
            height = r.getHeight() * pow;
        }
    }
    
    private void ExploteAllButtonActionPerformed(final ActionEvent evt) {
        this.expandSelected.run();
        this.pipeline.getFiltersActionList().run();
    }
    
    /**
     * The dialog is created lazily with this frame as owner.
     */
    private void AboutButtonActionPerformed(final ActionEvent evt) {
        if (this.aboutDialog == null) {
            this.aboutDialog = new AboutVyGLabJDialog(this);
        }
        this.aboutDialog.setVisible(true);
    }
    
    /**
     * Undoes the net zoom one step at a time through the same handlers, so the display, the resize
     * activity and the overview all return to the base scale together.
     */
    private void ZoomFitButtonActionPerformed(final ActionEvent evt) {
        if (this.ZOOM_ACTION == 0) {
            return;
        }
        if (this.ZOOM_ACTION > 0) {
            // i starts as a copy of ZOOM_ACTION, so the loop runs the original count even though
            // each step changes the field; with ZOOM_ACTION 3 it zooms out three times and ends at
            // 0.
            for (int i = this.ZOOM_ACTION; i > 0; --i) {
                this.ZoomOutButtonActionPerformed(evt);
            }
        }
        else {
            for (int i = this.ZOOM_ACTION; i < 0; ++i) {
                this.ZoomInButtonActionPerformed(evt);
            }
        }
    }
    
    private void ZoomInButtonActionPerformed(final ActionEvent evt) {
        this.applyZoom(this.ZOOM_IN, 1);
    }
    
    private void ZoomOutButtonActionPerformed(final ActionEvent evt) {
        this.applyZoom(this.ZOOM_OUT, -1);
    }
    
    /**
     * zoomFactor is the step applied to the display now, and zoomCount is the matching change to
     * ZOOM_ACTION; callers pass ZOOM_IN with 1 or ZOOM_OUT with -1 so that the count stays in step
     * with the real scale.
     */
    private void applyZoom(final double zoomFactor, final int zoomCount) {
        this.ZOOM_ACTION += zoomCount;
        // Cumulative scale from the start: after two zoom-ins ZOOM_ACTION is 2 and pow is 1.3225;
        // after one zoom-out from the start it is about 0.8696.
        final double pow = Math.pow(this.ZOOM_IN, this.ZOOM_ACTION);
        // The anchor is (CONTAINER_WIDTH / 2, 0) in integer arithmetic, which is (50, 0) for the
        // starting width of 100.
        this.display.zoom(new Point2D.Double(this.CONTAINER_WIDTH / 2, 0.0), zoomFactor);
        this.display.repaint();
        // The resize activity gets the single step while the overview gets the cumulative scale;
        // the step has to be set before extraActivity.run so the resize uses it.
        this.extraActivity.setZoomInFactor(zoomFactor);
        this.overviewDisplay.setZoomFactor(pow);
        // Runs the resize directly, outside any ActionList, with 0.0 as the fraction argument, so
        // the display size changes right away with the zoom.
        this.extraActivity.run(this.pipeline.getRegistry(), 0.0);
        this.overviewDisplay.repaint();
    }
    
    /**
     * Asks for a file name and writes the current display there as a PNG at scale 1.0; any
     * failure, including an I/O error, only prints its message.
     */
    private void SaveAsImageButtonActionPerformed(final ActionEvent evt) {
        try {
            this.saveDialog = new JFileChooser();
            this.saveDialog.setDialogType(JFileChooser.SAVE_DIALOG);
            this.saveDialog.setDialogTitle("Save as...");
            // Cancel, closing the dialog or an error returns without writing anything.
            if (this.saveDialog.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // ".png" is always appended to the canonical path, so choosing tree writes tree.png.
            final String fileName = this.saveDialog.getSelectedFile().getCanonicalPath() + ".png";
            // try-with-resources closes the stream even when saveImage throws.
            try (final FileOutputStream file = new FileOutputStream(fileName)) {
                this.pipeline.getDisplay().saveImage(file, "PNG", 1.0);
            }
        }
        catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }
    
    /**
     * Sets the same enabled state on every toolbar button except About, which stays enabled at all
     * times.
     */
    public void enableBotones(final boolean bFlag) {
        this.SelectAll.setEnabled(bFlag);
        this.UnselectAll.setEnabled(bFlag);
        this.ZoomFitButton.setEnabled(bFlag);
        this.ZoomInButton.setEnabled(bFlag);
        this.ZoomOutButton.setEnabled(bFlag);
        this.FitViewToDisplay.setEnabled(bFlag);
        this.ExploteAllButton.setEnabled(bFlag);
        this.ImploteAllButton.setEnabled(bFlag);
        this.ShortLabel.setEnabled(bFlag);
        this.FullLabel.setEnabled(bFlag);
        this.SaveAsImageButton.setEnabled(bFlag);
    }
    
    /**
     * Reads the new viewport size from the event source, which must be a JScrollPane, and passes
     * it to both the overview and the resize activity, then runs the resize right away so the
     * display matches the visible area.
     */
    final void ScrollPaneComponentResized(final ComponentEvent evt) {
        // The overview needs the container size before updateViewport so its viewport rectangle is
        // drawn at the new proportions.
        this.overviewDisplay.setContainerSize(((JScrollPane)evt.getSource()).getViewportBorderBounds().getWidth(), ((JScrollPane)evt.getSource()).getViewportBorderBounds().getHeight());
        this.overviewDisplay.updateViewport();
        this.extraActivity.setContainerSize(((JScrollPane)evt.getSource()).getViewportBorderBounds().getWidth(), ((JScrollPane)evt.getSource()).getViewportBorderBounds().getHeight());
        this.extraActivity.run(this.pipeline.getRegistry(), 0.0);
        this.display.repaint();
    }
    
    /**
     * Only the overview's viewport rectangle is recomputed; the main display is left as it is.
     */
    final void overviewDisplayComponentResized(final ComponentEvent evt) {
        this.overviewDisplay.updateViewport();
    }
}
