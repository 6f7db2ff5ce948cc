package ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.xtras.GenXtrasMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.activity.ActionList;
import edu.berkeley.guir.prefuse.activity.Activity;

/**
 * Wraps an ActionList of GenXtras actions so it acts as a single GenXtrasMUV. It runs on its own
 * timer as an Activity, or is run by an enclosing list. Being a GenXtrasMUV, it can be added to
 * another list of this class.
 */
public class GenXtrasActionListMUV extends Activity implements GenXtrasMUV {
  // -- Properties Fields -------------------------------------------------
  // Actionlist.
  protected ActionList actionList = null;
  // Item registry.
  protected ItemRegistry m_registry = null;
  
  // -- Methods -----------------------------------------------------------
  // Default constructors.
  public GenXtrasActionListMUV(ItemRegistry registry) { this(registry, 0); }
  /**
   * Defaults are duration 0, step time 20 ms, and a start time taken at construction.
   */
  public GenXtrasActionListMUV(ItemRegistry registry, long duration)
   { this(registry, duration, 20); }
  public GenXtrasActionListMUV(ItemRegistry registry, long duration, long stepTime)
   { this(registry, duration, stepTime, System.currentTimeMillis()); }
  public GenXtrasActionListMUV(ItemRegistry registry, long duration, long stepTime, long startTime) {
    // The same duration, step time and start time go to both this Activity and the inner
    // ActionList.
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
   * Add a new GenXtras to the ActionList.
   *
   * @param a the GenXtras to add.
   */
  public synchronized void add(GenXtrasMUV a) {
    this.actionList.add(a);
  }

  /**
   * Add a new GenXtras to the ActionList at a given position in the list.
   * @param i the position in the list where the GenXtras should be placed
   * @param a the GenXtras to add.
   */
  public synchronized void add(int i, GenXtrasMUV a) {
    this.actionList.add(i, a);
  }

  /**
   * Get the ith GenXtras in the ActionList.
   * 
   * @param i the index of the Action to return
   * @return the ith GenXtras.
   */
  public GenXtrasMUV get(int i) {
    // The cast holds only while entries enter through the typed add methods. Unlike add and
    // remove, this takes no lock on the wrapper.
    return (GenXtrasMUV)this.actionList.get(i);
  }

  /**
   * Remove a current GenXtras in the ActionList.
   *
   * @param a The GenXtras to remove.
   * @return True if the removal was successful, false otherwise.
   */
  public synchronized boolean remove(GenXtrasMUV a) {
    return this.actionList.remove(a);
  }

  /**
   * Remove the GenXtras at the specified index from the ActionList.
   *
   * @param i the index of the Action to be removed
   * @return The GenXtras at the given index.
   */
  public synchronized GenXtrasMUV remove(int i) {
    return (GenXtrasMUV)this.actionList.remove(i);
  }
  
  /**
   * @see edu.berkeley.guir.prefuse.activity.Activity#run(long)
   */
  // Override.
  protected void run(long elapsedTime) {
    // getPace maps the elapsed time to the fraction passed on. The list runs against the registry
    // stored at construction.
    this.run(m_registry, getPace(elapsedTime));
  }

  /**
   * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.xtras.GenXtrasMUV#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
   */
  // Override.
  public void run(ItemRegistry registry, double frac) {
    // Runs against the registry argument, not m_registry, when an enclosing list drives this
    // wrapper.
    this.actionList.run(registry, frac);
  }
  
}
