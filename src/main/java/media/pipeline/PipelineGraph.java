/*
 * Builds the pipeline graph: it adds factory-made nodes under an owner id, finds nodes by id, and
 * links an output pad of one node to an input pad of another.
 */
package media.pipeline;

import com.taobao.taopai.mediafw.MediaNode;

import graph.NodeHolder;

public interface PipelineGraph
{
    /**
     * Sentinel value for an absent node id.
     */
    int NO_ID = -1;

    <N extends MediaNode> NodeHolder<N> addNode(int ownerId, String id, MediaNodeFactory<N> factory) throws Throwable;
    <N extends MediaNode> NodeHolder<N> findNode(int nodeId);

    void connect(NodeHolder<?> src, int outPad, NodeHolder<?> dst, int inPad);
    <N extends MediaNode> boolean isSourceConnected(NodeHolder<N> node, int sourcePad);
}
