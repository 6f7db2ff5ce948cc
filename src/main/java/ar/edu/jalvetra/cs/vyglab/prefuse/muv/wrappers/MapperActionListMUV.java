package ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.mappers.MapperMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.activity.ActionList;
import edu.berkeley.guir.prefuse.activity.Activity;

/**
 * Wraps an ActionList of mappers so it acts as a single MapperMUV. It runs on its own timer as an
 * Activity, or is run by an enclosing list. Being a MapperMUV, it can be nested in another list of
 * this class.
 */
public class MapperActionListMUV extends Activity implements MapperMUV {
  // -- Properties Fields -------------------------------------------------
  // Actionlist.
  protected ActionList actionList = null;
  // Item registry.
  protected ItemRegistry m_registry = null;
  
  // -- Methods -----------------------------------------------------------
  // Default constructors.
  public MapperActionListMUV(ItemRegistry registry) { this(registry, 0); }
  /**
   * Defaults are duration 0, step time 20 ms, and a start time taken at construction.
   */
  public MapperActionListMUV(ItemRegistry registry, long duration)
   { this(registry, duration, 20); }
  public MapperActionListMUV(ItemRegistry registry, long duration, long stepTime)
   { this(registry, duration, stepTime, System.currentTimeMillis()); }
  public MapperActionListMUV(ItemRegistry registry, long duration, long stepTime, long startTime) {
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
   * Add a new Mapper to the ActionList.
   *
   * @param a the Mapper to add.
   */
  public synchronized void add(MapperMUV a) {
    this.actionList.add(a);
  }

  /**
   * Add a new Mapper to the ActionList at a given position in the list.
   * @param i the position in the list where the Mapper should be placed
   * @param a the Mapper to add.
   */
  public synchronized void add(int i, MapperMUV a) {
    this.actionList.add(i, a);
  }

  /**
   * Get the ith Mapper in the ActionList.
   * 
   * @param i the index of the Action to return
   * @return the ith Mapper.
   */
  public MapperMUV get(int i) {
    // The cast holds only while entries enter through the typed add methods. Unlike add and
    // remove, this takes no lock on the wrapper.
    return (MapperMUV)this.actionList.get(i);
  }

  /**
   * Remove a current Mapper in the ActionList.
   *
   * @param a The Mapper to remove.
   * @return True if the removal was successful, false otherwise.
   */
  public synchronized boolean remove(MapperMUV a) {
    return this.actionList.remove(a);
  }

  /**
   * Remove the Mapper at the specified index from the ActionList.
   *
   * @param i the index of the Action to be removed
   * @return The Mapper at the given index.
   */
  public synchronized MapperMUV remove(int i) {
    return (MapperMUV)this.actionList.remove(i);
  }
  
  /**
   * @see edu.berkeley.guir.prefuse.activity.Activity#run(long)
   */
  // Override.
  protected void run(long elapsedTime) {
    // getPace maps the elapsed time to the fraction handed on. The list runs against the registry
    // given at construction.
    this.run(m_registry, getPace(elapsedTime));
  }

  /**
   * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.mappers.MapperMUV#run(edu.berkeley.guir.prefuse.ItemRegistry, double)
   */
  // Override.
  public void run(ItemRegistry registry, double frac) {
    // The registry argument is used here, not m_registry, when an enclosing list runs this
    // wrapper.
    this.actionList.run(registry, frac);
  }
  
}
