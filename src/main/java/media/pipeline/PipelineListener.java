/*
 * Callbacks a pipeline raises for errors, state transitions, and per-node progress and completion;
 * completion reports a loop count.
 */
package media.pipeline;

import com.taobao.taopai.mediafw.MediaPipelineException;

import graph.NodeHolder;

public interface PipelineListener {

    void onError(MediaPipeline pipeline, MediaPipelineException e);
    void onStateTransition(MediaPipeline pipeline);
    void onNodeProgress(MediaPipeline pipeline, NodeHolder<?> changed, float progress);
    void onNodeComplete(MediaPipeline pipeline, NodeHolder<?> changed, int loopCount);
}
