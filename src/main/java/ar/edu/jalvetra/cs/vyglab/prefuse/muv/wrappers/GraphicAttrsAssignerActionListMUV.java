package ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.graphicattrsassigners.GraphicAttributesAssignerMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.activity.ActionList;
import edu.berkeley.guir.prefuse.activity.Activity;

/**
 * Wraps an ActionList of graphic attribute assigners so it acts as a single
 * GraphicAttributesAssignerMUV. It runs on its own timer as an Activity, or is run by an enclosing
 * list. Because it implements that interface, it can be nested in another list of this class.
 */
public class GraphicAttrsAssignerActionListMUV extends Activity implements GraphicAttributesAssignerMUV {
  // -- Properties Fields -------------------------------------------------
  // Actionlist.
  protected ActionList actionList = null;
  // Item registry.
  protected ItemRegistry m_registry = null;
  
  // -- Methods -----------------------------------------------------------
  // Default constructors.
  public GraphicAttrsAssignerActionListMUV(ItemRegistry registry) { this(registry, 0); }
  /**
   * Defaults are duration 0, step time 20 ms, and a start time taken at construction.
   */
  public GraphicAttrsAssignerActionListMUV(ItemRegistry registry, long duration)
   { this(registry, duration, 20); }
  public GraphicAttrsAssignerActionListMUV(ItemRegistry registry, long duration, long stepTime)
   { this(registry, duration, stepTime, System.currentTimeMillis()); }
  public GraphicAttrsAssignerActionListMUV(ItemRegistry registry, long duration, long stepTime, long startTime) {
    // The same duration, step time and start time go to both this Activity and the inner
    // ActionList, so the two share one schedule.
    super(duration, stepTime, startTime);
    // Store the reference to the registry.
    m_registry = registry;
    // Create the actionlist.
    this.actionList = new ActionList(registry, duration, stepTime, startTime);
  }

  /**
   * Get the size of the ActionList.
   *
   * @return Size of the ActionList.
   */
  public int size() {
    return this.actionList.size();
  }

  /**
   * Add a new GraphicAttributesAssignerMUV to the ActionList.
   *
   * @param a the GraphicAttributesAssignerMUV to add.
   */
  public synchronized void add(GraphicAttributesAssignerMUV a) {
    this.actionList.add(a);
  }

  /**
   * Add a new GraphicAttributesAssignerMUV to the ActionList at a given
   * position in the list.
   * @param i the position in the list where the GraphicAttributesAssignerMUV should be placed
   * @param a the GraphicAttributesAssignerMUV to add.
   */
  public synchronized void add(int i, GraphicAttributesAssignerMUV a) {
    // The index follows the inner list's ordering; entries run in list order on each step.
    this.actionList.add(i, a);
  }

  /**
   * Get the ith GraphicAttributesAssignerMUV in the ActionList.
   * 
   * @param i the index of the Action to return
   * @return the ith GraphicAttributesAssignerMUV.
   */
  public GraphicAttributesAssignerMUV get(int i) {
    // The cast holds only while entries enter through the typed add methods. Unlike add and
    // remove, this takes no lock on the wrapper.
    return (GraphicAttributesAssignerMUV)this.actionList.get(i);
  }

  /**
   * Remove a current GraphicAttributesAssignerMUV in the ActionList.
   *
   * @param a The GraphicAttributesAssignerMUV to remove.
   * @return True if the removal was successful, false otherwise.
   */
  public synchronized boolean remove(GraphicAttributesAssignerMUV a) {
    return this.actionList.remove(a);
  }

  /**
   * Remove the GraphicAttributesAssignerMUV at the specified index from the ActionList.
   *
   * @param i the index of the Action to be removed
   * @return The GraphicAttributesAssignerMUV at the given index.
   */
  public synchronized GraphicAttributesAssignerMUV remove(int i) {
    return (GraphicAttributesAssignerMUV)this.actionList.remove(i);
  }
  
  /**
   * @see edu.berkeley.guir.prefuse.activity.Activity#run(long)
   */
  // Override.
  protected void run(long elapsedTime) {
    // getPace turns the elapsed time into the fraction handed on. The list runs against the
    // registry given at construction.
    this.run(m_registry, getPace(elapsedTime));
  }

  /**
   * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.graphicattrsassigners.GraphicAttributesAssignerMUV#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
   */
  // Override.
  public void run(ItemRegistry registry, double frac) {
    // The registry argument is used, not m_registry, when an enclosing list runs this wrapper.
    this.actionList.run(registry, frac);
  }
  
}
