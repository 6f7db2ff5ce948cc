package ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.filters.FilterMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.activity.ActionList;
import edu.berkeley.guir.prefuse.activity.Activity;

/**
 * Wraps an ActionList of filters so it acts as a single FilterMUV. It runs on its own timer as an
 * Activity, or is run by an enclosing list. Being a FilterMUV, it can be nested in another list of
 * this class.
 */
public class FilterActionListMUV extends Activity implements FilterMUV {
  // -- Properties Fields -------------------------------------------------
  // Actionlist.
  protected ActionList actionList = null;
  // Item registry.
  protected ItemRegistry m_registry = null;
  
  // -- Methods -----------------------------------------------------------
  // Default constructors.
  public FilterActionListMUV(ItemRegistry registry) { this(registry, 0); }
  /**
   * Defaults are duration 0, step time 20 ms, and a start time taken at construction.
   */
  public FilterActionListMUV(ItemRegistry registry, long duration)
   { this(registry, duration, 20); }
  public FilterActionListMUV(ItemRegistry registry, long duration, long stepTime)
   { this(registry, duration, stepTime, System.currentTimeMillis()); }
  public FilterActionListMUV(ItemRegistry registry, long duration, long stepTime, long startTime) {
    // This Activity and the inner ActionList receive identical duration, step time and start time.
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
   * Add a new Filter to the ActionList.
   *
   * @param a the Filter to add.
   */
  public synchronized void add(FilterMUV a) {
    this.actionList.add(a);
  }

  /**
   * Add a new Filter to the ActionList at a given position in the list.
   * @param i the position in the list where the Filter should be placed
   * @param a the Filter to add.
   */
  public synchronized void add(int i, FilterMUV a) {
    this.actionList.add(i, a);
  }

  /**
   * Get the ith Filter in the ActionList.
   * 
   * @param i the index of the Action to return
   * @return the ith Filter.
   */
  public FilterMUV get(int i) {
    // The cast holds only while entries enter through the typed add methods. Unlike add and
    // remove, this takes no lock on the wrapper.
    return (FilterMUV)this.actionList.get(i);
  }

  /**
   * Remove a current Filter in the ActionList.
   *
   * @param a The Filter to remove.
   * @return True if the removal was successful, false otherwise.
   */
  public synchronized boolean remove(FilterMUV a) {
    return this.actionList.remove(a);
  }

  /**
   * Remove the Filter at the specified index from the ActionList.
   *
   * @param i the index of the Action to be removed
   * @return The Filter at the given index.
   */
  public synchronized FilterMUV remove(int i) {
    return (FilterMUV)this.actionList.remove(i);
  }
  
  /**
   * @see edu.berkeley.guir.prefuse.activity.Activity#run(long)
   */
  // Override.
  protected void run(long elapsedTime) {
    // getPace converts the elapsed time into the fraction handed on. The list runs against the
    // registry given at construction.
    this.run(m_registry, getPace(elapsedTime));
  }

  /**
   * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.filters.FilterMUV#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
   */
  // Override.
  public void run(ItemRegistry registry, double frac) {
    // The registry argument is used here, not m_registry, when an enclosing list runs this
    // wrapper.
    this.actionList.run(registry, frac);
  }
  
}
