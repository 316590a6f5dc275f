package com.taobao.taopai.mediafw.impl;

/**
 * A link of a pipeline graph from a source node's port to a sink node's port, with its
 * end-of-stream flags (1 sent by the source, 2 delivered to the sink).
 */
public class NodeLink {
    public final AbstractMediaNodeHost<?> source;
    public final int sourcePort;
    public final AbstractMediaNodeHost<?> sink;
    public final int sinkPort;
    public int flags;

    public NodeLink(AbstractMediaNodeHost<?> source, int sourcePort, AbstractMediaNodeHost<?> sink, int sinkPort) {
        this.source = source;
        this.sourcePort = sourcePort;
        this.sink = sink;
        this.sinkPort = sinkPort;
    }

    public boolean isSource(AbstractMediaNodeHost<?> node) {
        return source == node;
    }

    public boolean isSink(AbstractMediaNodeHost<?> node) {
        return sink == node;
    }

    public AbstractMediaNodeHost<?> getOther(AbstractMediaNodeHost<?> node) {
        return source == node ? sink : source;
    }

    public boolean hasFlag(int flag) {
        return 0 != (flags & flag);
    }

    public void setFlag(int flag) {
        flags |= flag;
    }
}
