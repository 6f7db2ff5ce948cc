/*
 * Gives every pipeline event callback an empty body. A listener can extend this class and override
 * only the before, between or after hooks it cares about for the filter, layout, mapping and
 * extras stages, and ignore the rest.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv;

public class EventPipelineAdapterMUV implements EventPipelineListenerMUV {

	public void beforeFilterProcessing(PipelineMUV pipeline) {

	}

	public void betweenFilterProcessing(PipelineMUV pipeline) {

	}

	public void afterFilterProcessing(PipelineMUV pipeline) {

	}

	public void beforeLayoutProcessing(PipelineMUV pipeline) {

	}

	public void betweenLayoutProcessing(PipelineMUV pipeline) {

	}

	public void afterLayoutProcessing(PipelineMUV pipeline) {

	}

	public void beforeMapping(PipelineMUV pipeline) {

	}

	public void afterMapping(PipelineMUV pipeline) {

	}

	public void beforeGenXtrasProcessing(PipelineMUV pipeline) {

	}

	public void betweenGenXtrasProcessing(PipelineMUV pipeline) {

	}

	public void afterGenXtrasProcessing(PipelineMUV pipeline) {

	}
}
