/*
 * Applies changes to a pipeline through its graph and returns an int; may throw.
 */
package media.pipeline;

public interface PipelineMutator
{
    int mutate(MediaPipeline pipeline, PipelineGraph graph) throws Throwable;
}
