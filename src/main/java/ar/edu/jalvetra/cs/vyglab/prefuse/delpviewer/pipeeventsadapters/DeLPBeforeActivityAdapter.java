package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.pipeeventsadapters;

import edu.berkeley.guir.prefuse.activity.ActionList;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.event.ActivityAdapter;

/**
 * Clase que implementa el comportamiento basado en realizar tareas o reglas (prefuse.activity.ActionList) previo a la ejecución de la actividad asociada. Utiliza el
 * principio de composición con la acción recibida como parámetro.
 * 
 */
public class DeLPBeforeActivityAdapter extends ActivityAdapter {

	protected ActionList activity = null;

	/**
	 * Constructor con el parámetro de la acción.
	 * 
	 * @param act La acción.
	 */
	public DeLPBeforeActivityAdapter(ActionList act) {
		this.activity = act;
	}

	/**
	 * Este es el método que realiza la actividad o acción que se haya seteado.
	 * 
	 * @param act La actividad.
	 */
	public void activityStarted(Activity act) {
		// A null action makes this adapter do nothing. The action is started every time the
		// observed activity starts, so it fires again on each run of that activity.
		if(this.activity != null)
			this.activity.run();
	}
}
