/*
 * Closeable pipeline that is started and stopped, takes integer commands addressed by node id and
 * pad, and maps node holders to ids.
 */
package media.pipeline;

import java.io.Closeable;

import graph.NodeHolder;

public interface MediaPipeline extends Closeable
{
    int sendCommand(int commandId, int nodeId, int pad, int arg);
    void start();
    void stop();

    boolean isStopped();

    /**
     * Release held resources.
     */
    @Override
    void close();

    int getNodeID(NodeHolder<?> node);
}
