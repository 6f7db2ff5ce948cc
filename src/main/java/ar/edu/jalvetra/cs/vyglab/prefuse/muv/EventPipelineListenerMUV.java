/*
 * Declares the callbacks a listener receives around the pipeline's stages, grouped as filtering,
 * layout, mapping and assignment of the remaining visual attributes. Each callback takes the
 * PipelineMUV, so the listener can reach that pipeline's registry, display and stage lists.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.muv;

public interface EventPipelineListenerMUV {

	/***************************************************************************
	 * /* 0 Filtrar
	 **************************************************************************/

	public void beforeFilterProcessing(PipelineMUV pipeline);

	public void betweenFilterProcessing(PipelineMUV pipeline);

	public void afterFilterProcessing(PipelineMUV pipeline);

	/***************************************************************************
	 * /* 1 Layout
	 **************************************************************************/

	public void beforeLayoutProcessing(PipelineMUV pipeline);

	public void betweenLayoutProcessing(PipelineMUV pipeline);

	public void afterLayoutProcessing(PipelineMUV pipeline);

	/***************************************************************************
	 * /* 2 Mapping
	 **************************************************************************/
	public void beforeMapping(PipelineMUV pipeline);

	/**
	 * Mapping is the only group with just before and after hooks; it declares no between callback,
	 * unlike the filter, layout and extras groups.
	 */
	public void afterMapping(PipelineMUV pipeline);

	/***************************************************************************
	 * /* 3 GenerateXtras (Assign remaining visual attributes)
	 **************************************************************************/

	public void beforeGenXtrasProcessing(PipelineMUV pipeline);

	public void betweenGenXtrasProcessing(PipelineMUV pipeline);

	public void afterGenXtrasProcessing(PipelineMUV pipeline);
}
