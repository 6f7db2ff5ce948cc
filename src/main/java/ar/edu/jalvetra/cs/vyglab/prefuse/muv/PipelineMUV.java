/*
 * Builds and wires a prefuse processing pipeline over one graph. The constructor creates an item
 * registry, a display bound to it, and the filter, layout, mapper, attribute-assignment and
 * animator action lists, then chains them. One call to executePipeline then drives filtering,
 * layout, mapping, attribute assignment and animation in that order. The layout and assignment
 * stages start the mapper and animator through listeners that read those fields only when the
 * stage finishes, so replacing either field changes what runs next. Items are drawn in the order
 * set by a DeLPItemComparator.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.DeLPItemComparator;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.animators.LocationAnimatorMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.animators.RepaintForAnimationMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.mappers.TrivialMapperMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers.AnimatorActionListMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers.FilterActionListMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers.GraphicAttrsAssignerActionListMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers.LayoutActionListMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.wrappers.MapperActionListMUV;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.event.ActivityAdapter;
import edu.berkeley.guir.prefuse.graph.Graph;

public class PipelineMUV {

	protected ItemRegistry registry = null;

	protected DisplayMUV display = null;

	protected FilterActionListMUV filtersActionList = null;

	protected LayoutActionListMUV layoutsActionList = null;

	protected GraphicAttrsAssignerActionListMUV assignmentActionList = null;

	protected MapperActionListMUV mapper = null;

	protected AnimatorActionListMUV  animator = null;
	
	public PipelineMUV(Graph g) {
		super();

		registry = new ItemRegistry(g, true);
		display = new DisplayMUV();
		display.setItemRegistry(registry);
		
		// crear las distintas etapas del pipeline
		filtersActionList = new FilterActionListMUV(registry);
		layoutsActionList = new LayoutActionListMUV(registry);
		assignmentActionList = new GraphicAttrsAssignerActionListMUV(registry);
		
		//DuracionMUV
		animator = new AnimatorActionListMUV(registry, 600, 30);
		
		mapper = new MapperActionListMUV(registry);

		// The location animator and the repaint step go into an inner list that is nested inside
		// the outer animator, so replacing the animator through setAnimator also drops both of
		// them.
		AnimatorActionListMUV anim = new AnimatorActionListMUV(registry);
		anim.add(new LocationAnimatorMUV()); //locationAnimator
		anim.add(new RepaintForAnimationMUV());
		
		animator.add(anim);
		
		mapper.add(new TrivialMapperMUV());

		// usar el ItemComparator para dibujar de modo ordenado
		registry.setItemComparator(new DeLPItemComparator());

		// Chaining has to come last, because the alwaysRunAfter calls and the listeners refer to
		// stage objects that must already exist.
		encadenarEtapas();
	}

	protected void encadenarEtapas() {

		// Encadenar acciones; el mapper y el animator se buscan al correr,
		// asi setMapper y setAnimator no dejan encadenadas las etapas viejas
		layoutsActionList.alwaysRunAfter(filtersActionList);
		layoutsActionList.addActivityListener(new ActivityAdapter() {
			public void activityFinished(Activity a) {
				// Reads the mapper field at the moment layout finishes, not the mapper present at
				// construction time.
				mapper.run();
			}
		});
		// Binds assignment to the mapper that exists right now; setMapper repeats this call for a
		// replacement mapper so that assignment follows it too.
		assignmentActionList.alwaysRunAfter(mapper);
		assignmentActionList.addActivityListener(new ActivityAdapter() {
			public void activityFinished(Activity a) {
				animator.run();
			}
		});
	}

	public void executePipeline() {
		// Starts the whole chain; every later stage runs from the links made in encadenarEtapas.
		filtersActionList.runNow();
	}

	public AnimatorActionListMUV getAnimator() {
		return animator;
	}
	
	public void setAnimator(AnimatorActionListMUV animator) {
		// A null animator is ignored and the current one kept; a new one is first used the next
		// time assignment finishes.
		if (animator != null) {
			this.animator = animator;
		}
	}

	public DisplayMUV getDisplay() {
		return display;
	}

	public void setDisplay(DisplayMUV display) {
		if (display != null) {
			this.display = display;
			// A null display is ignored; a new display is bound to this pipeline's current
			// registry so it shows the same items.
			this.display.setItemRegistry(registry);
		}
	}

	public MapperActionListMUV getMapper() {
		return mapper;
	}

	public void setMapper(MapperActionListMUV mapper) {

		if (mapper != null) {
			this.mapper = mapper;
			assignmentActionList.alwaysRunAfter(mapper);
		}
	}

	public ItemRegistry getRegistry() {
		return registry;
	}

	public void setRegistry(ItemRegistry registry) {

		if (registry != null) {
			// Only the field changes; nothing here passes the new registry to the display or to
			// the stage lists built in the constructor.
			this.registry = registry;
		}
	}

	public FilterActionListMUV getFiltersActionList() {
		return filtersActionList;
	}

	public LayoutActionListMUV getLayoutsActionList() {
		return layoutsActionList;
	}

	public GraphicAttrsAssignerActionListMUV getAssignmentActionList() {
		return assignmentActionList;
	}
}
