/*
 * Drives a graph of media nodes through a pipeline state machine on one looper thread. start and
 * stop set STARTING or STOPPING and call scheduleStep, which runs processState once and never
 * re-entrantly. The graphClient mutator is called from processState and executeNodes with this
 * pipeline in both argument positions. In STARTING, each pass advances the nodes toward EXECUTING
 * until no node advances, and the pipeline becomes STARTED once all nodes execute. In STOPPING,
 * node callbacks re-run the step until the nodes have moved down to IDLE and then to LOADED.
 * Errors are stored, reported to the client and tracker, and block further steps while STARTING;
 * close drives the nodes to LOADED, closes them, and runs closedCallback once all are closed.
 */
package com.taobao.drabelor.mediafw.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.android.ThreadUtils;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.drabelor.tracking.AbstractTracker;
import app.export2.TrackerFactory;

import media.pipeline.MediaEndpoint;
import media.pipeline.MediaNodeFactory;
import media.pipeline.MediaPipeline;
import media.pipeline.PipelineGraph;
import media.pipeline.PipelineListener;
import media.pipeline.PipelineMutator;
import media.pipeline.Port;
import com.taobao.taopai.mediafw.impl.AbstractMediaNodeHost;
import com.taobao.taopai.mediafw.impl.MediaNodeHost;
import com.taobao.taopai.mediafw.impl.NodeLink;

import app.log.Logger;
import graph.NodeHolder;

import java.util.ArrayList;
import java.util.Locale;

public class DefaultMediaPipeline
    implements MediaPipeline, PipelineGraph, Handler.Callback
{
    static final String LOG_TAG = "MediaPipeline";
    public final Handler handler;
    /**
     * True while processState runs, so node callbacks raised inside it (onNodeReady, onNodeUpdate,
     * onNodeEvent) return instead of recursing.
     */
    public boolean dispatching;
    public final ArrayList<AbstractMediaNodeHost<?>> nodes = new ArrayList<>();
    /**
     * start and stop assign this directly rather than through setState, so entering STARTING or
     * STOPPING is neither logged nor reported.
     */
    public State state = State.STOPPED;
    /**
     * Set by handleError and cleared only by reset; while non-null it blocks scheduleStep in
     * STARTING.
     */
    public MediaPipelineException error;
    public PipelineListener client;
    public PipelineMutator graphClient;
    /**
     * Set by close, so that a stop that later reaches STOPPED also closes the nodes.
     */
    public boolean closing;
    /**
     * Ensures closedCallback runs at most once.
     */
    public boolean closed;
    public Runnable closedCallback;
    public final AbstractTracker tracker;

    public enum State
    {
        STOPPED,
        STARTING,
        STARTED,
        STOPPING,
        DEAD,
    }

    public DefaultMediaPipeline(@NonNull Looper looper)
    {
        this.handler = new Handler(looper, this);

        this.tracker = TrackerFactory.newTracker();
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Messages from postMessage carry their Handler.Callback target in obj and are handed to
        // it; any other message is reported as unhandled.
        final Object object = msg.obj;
        if (object instanceof Handler.Callback) {
            return ((Handler.Callback)object).handleMessage(msg);
        }
        return false;
    }

    public void postTask(Runnable task, Object token)
    {
        ThreadUtils.post(handler, task, token);
    }

    public void postMessage(int what, int arg1, int arg2, Handler.Callback callback)
    {
        handler.obtainMessage(what,arg1,arg2,callback).sendToTarget();
    }

    public final void scheduleStep()
    {
        // guard against re-entrant processing
        if (dispatching) {
            return;
        }

        // After an error during start, no further step runs, so failing nodes are not advanced
        // again; reset (which clears error) or stop (which leaves STARTING) lifts this.
        if (State.STARTING == state && hasError()) {
            return;
        }

        dispatching = true;
        // Any throwable from processState is recorded with source 0 and no node, and because the
        // catch consumes it, dispatching is cleared on both paths.
        try {
            processState();
        }
        catch (final Throwable e) {
            handleError(null, e, 0);
        }
        dispatching = false;
    }

    public final void logGraph()
    {
        Logger.v(LOG_TAG, "MediaGraph:");
        for (final AbstractMediaNodeHost<?> node : nodes) {
            for (final NodeLink link : node.links) {
                // Each link is stored on both of its hosts, so printing only from the source end
                // lists each edge once.
                if (link.isSource(node)) {
                    final AbstractMediaNodeHost<?> target = link.sink;
                    Logger.fv(LOG_TAG, "  Node(%d, %s) Port %d -> Node(%d, %s) Port %d",
                        node.getID(),
                        node.getName(),
                        link.sourcePort,
                        target.getID(),
                        target.getName(),
                        link.sinkPort);
                }
            }
        }
    }

    public final void setState(@NonNull final State state)
    {
        if (this.state == state) {
            return;
        }

        Logger.fd(LOG_TAG, "state change: %s -> %s", this.state, state);
        this.state = state;
        logGraph();

        // Only settled states are reported to the client.
        switch (this.state) {
            case DEAD:
            case STARTED:
            case STOPPED:
                if (this.client != null) {
                    client.onStateTransition(this);
                }
        }
    }

    @Override
    public <N extends MediaNode> NodeHolder<N> addNode(int nodeId, String name, MediaNodeFactory<N> factory)
        throws Throwable
    {
        ThreadUtils.threadGuard(handler);
        // The host is created first and passed to the factory, so the node can reach the pipeline
        // from construction.
        final AbstractMediaNodeHost<N> node = new MediaNodeHost<>(this, nodeId, name);
        final N n = factory.newMediaNode(node);
        node.setNode(n);
        nodes.add(node);
        // Adding a node while STARTED drops back to STARTING, so the next step advances the new
        // node to EXECUTING.
        switch (this.state) {
            case STARTED:
                setState(State.STARTING);
                break;
        }
        return node;
    }

    @Override
    public <N extends MediaNode> boolean isSourceConnected(NodeHolder<N> source, int port)
    {
        // Requires a holder made by addNode, otherwise the cast throws. Only links with this node
        // as source count, so a sink on the same port number returns false.
        final AbstractMediaNodeHost<N> node = (MediaNodeHost<N>) source;
        for (final NodeLink link : node.links) {
            if (link.isSource(node)) {
                if (link.sourcePort == port) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Connect two graph nodes
     *
     * @param source source node
     * @param sourcePort source node port index
     * @param target target node
     * @param targetPort targetPort node port index
     */
    @Override
    public void connect(NodeHolder<?> source, int sourcePort, NodeHolder<?> target, int targetPort)
    {
        final AbstractMediaNodeHost sourceHost = (MediaNodeHost)source;
        final AbstractMediaNodeHost targetHost = (MediaNodeHost)target;
        // Each end receives the other's endpoint: the source node gets the sink's MediaEndpoint
        // and the sink node gets the source's Port. MediaCodecDecoder and MediaCodecEncoder throw
        // IndexOutOfBoundsException for any source port other than 0.
        final Port outputSampleBuffer = ((MediaNode) sourceHost.get()).getSourcePort(sourcePort);
        final MediaEndpoint inputSampleBuffer = ((MediaNode) targetHost.get()).getSinkPort(targetPort);

        ((MediaNode) sourceHost.get()).setSourcePortLink(sourcePort, inputSampleBuffer);
        ((MediaNode) targetHost.get()).setSinkPortLink(targetPort, outputSampleBuffer);

        final NodeLink link = new NodeLink(
            sourceHost,
            sourcePort,
            targetHost,
            targetPort
        );
        // The same NodeLink object is added to both hosts; isSource tells the two ends apart.
        sourceHost.addLink(link);
        targetHost.addLink(link);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <N extends MediaNode> NodeHolder<N> findNode(int id)
    {
        return (NodeHolder<N>) findNodeById(id);
    }

    @Override
    public int getNodeID(NodeHolder<?> node)
    {
        return ((AbstractMediaNodeHost) node).getID();
    }

    @Override
    public int sendCommand(int id, int type, int arg1, int arg2)
    {
        final AbstractMediaNodeHost<?> node = findNodeById(id);
        if (node == null) {
            Logger.fw(LOG_TAG, "node not found: %d", id);
            // Returned when no node has this id; otherwise the node's own result passes through.
            return -3;
        }
        return node.sendCommand2(type, arg1, arg2);
    }

    /**
     * Send an EndOfStream notification to the unblocked nodes in pipeline
     */
    public void sendEndOfStream()
    {
        ThreadUtils.threadGuard(handler);
        for (AbstractMediaNodeHost<?> node : nodes) {
            // Only nodes reporting isUnblocked are notified; sendEndOfStreamAllNode skips that
            // check.
            if (node.isUnblocked()) {
                node.sendEndOfStream();
            }
        }
    }

    /**
     * Send an EndOfStream notification to all nodes in pipeline
     *
     */
    public void sendEndOfStreamAllNode(){
        ThreadUtils.threadGuard(handler);
        for (AbstractMediaNodeHost<?> node : nodes) {
            node.sendEndOfStream();
        }
    }

    /**
     * Start pipeline
     */
    @Override
    public void start()
    {
        ThreadUtils.threadGuard(handler);
        // The step runs synchronously in this call.
        state = State.STARTING;
        scheduleStep();
    }

    /**
     * Request pipeline stop
     */
    @Override
    public void stop()
    {
        ThreadUtils.threadGuard(handler);
        // A pipeline that is already stopped is left as is, with no new stopping pass.
        if (State.STOPPED == this.state) {
            return;
        }
        state = State.STOPPING;
        scheduleStep();
    }

    @Override
    public boolean isStopped()
    {
        return State.STOPPED == state;
    }

    @Override
    public void close()
    {
        ThreadUtils.threadGuard(handler);

        closing = true;
        // Failures are swallowed so one node cannot keep the others from being asked to unload;
        // nodes not yet LOADED stay open in closeNodes and are closed on a later call.
        for (final AbstractMediaNodeHost<?> node : nodes) {
            try {
                node.advanceState(MediaNode.State.LOADED);
            }
            catch (final Throwable ignored) {
            }
        }

        closeNodes();
    }

    public final void closeNodes()
    {
        // Starts true and turns false at the first node that is not LOADED; with no nodes at all
        // the pipeline counts as closed at once.
        boolean closed = true;
        for (final AbstractMediaNodeHost<?> node : nodes) {
            if (node.isLoaded()) {
                node.closeNode();
            }
            else {
                closed = false;
            }
        }
        // The callback fires only on the first call that finds every node loaded.
        if (closed && !this.closed) {
            this.closed = closed;
            Logger.i(LOG_TAG, "closed");
            if (null != closedCallback) {
                closedCallback.run();
            }
        }
    }

    public final boolean unloadNodes()
        throws Throwable
    {
        // First stopping stage: any node in or around EXECUTING is asked for IDLE and makes the
        // result false, so the step must run again after those nodes report. For example, nodes in
        // EXECUTING and LOADED: the first is asked for IDLE, the second for LOADED, and the result
        // is false.
        boolean ready = true;
        for (final AbstractMediaNodeHost<?> node : nodes) {
            final MediaNode.State state = node.getState();
            switch (state) {
                case IDLE:
                    node.advanceState(MediaNode.State.IDLE);
                    break;

                case LOADED:
                case IDLE_TO_LOADED:
                case LOADED_TO_IDLE:
                    node.advanceState(MediaNode.State.LOADED);
                    break;

                case EXECUTING:
                case EXECUTING_TO_IDLE:
                case IDLE_TO_EXECUTING:
                    node.advanceState(MediaNode.State.IDLE);
                    ready = false;
                    break;

                default:
                    Logger.fe(LOG_TAG, "unexpected node state in EXECUTING_TO_IDLE: (%d, %s) %s", node.getID(), node.getName(), state);
                    break;
            }
        }

        return ready;
    }

    public final boolean idleNodes()
        throws Throwable
    {
        // Second stopping stage, reached only after unloadNodes returns true. Nodes in or around
        // IDLE are asked for LOADED and hold readiness back until a later step, while nodes
        // already LOADED pass.
        boolean ready = true;
        for (final AbstractMediaNodeHost<?> node : nodes) {
            final MediaNode.State state = node.getState();
            switch (state) {
                case LOADED:
                    break;

                case IDLE_TO_LOADED:
                case LOADED_TO_IDLE:
                case IDLE:
                    node.advanceState(MediaNode.State.LOADED);
                    ready = false;
                    break;

                default:
                    Logger.fe(LOG_TAG, "unexpected node state in IDLE_TO_LOADED: (%d, %s) %s", node.getID(), node.getName(), state);
                    break;
            }
        }

        return ready;
    }

    public final boolean hasError()
    {
        return error != null;
    }

    public final void executeNodes()
    {
        // Each pass counts the nodes whose advanceState returned true. If any did, the mutator
        // runs and another pass follows, so nodes the mutator adds are advanced too; a pass that
        // counts none ends the loop. A node that throws is recorded with source 257 and the pass
        // continues, while a throwing mutator ends the loop with source 1.
        for (;;) {
            int executed = 0;
            for (final AbstractMediaNodeHost<?> node : nodes) {
                try {
                    if (node.advanceState(MediaNode.State.EXECUTING)) {
                        ++executed;
                    }
                }
                catch (final Throwable e) {
                    handleError(node, e, 257);
                }
            }

            if (0 == executed) {
                break;
            }

            try {
                graphClient.mutate(this, this);
            }
            catch (final Throwable e) {
                handleError(null, e, 1);
                break;
            }
        }

        // True only when every node reports isExecuting; otherwise the pipeline stays STARTING
        // until a node callback re-runs the step.
        if (allNodesIdle()) {
            setState(State.STARTED);
        }
    }

    public final void stopNodes()
        throws Throwable
    {
        // Short-circuit order: idleNodes runs only once no node is still executing, so nodes leave
        // EXECUTING before any is moved toward LOADED.
        if (unloadNodes() && idleNodes()) {
            setState(State.STOPPED);
            if (closing) {
                closeNodes();
            }
        }
    }

    public final void processState()
        throws Throwable
    {
        // The mutator can change the graph both before a start pass and while stopped; in STOPPED
        // no node advancement follows.
        switch (this.state) {
            case STARTING:
            case STOPPED:
                graphClient.mutate(this, this);
                break;
        }

        switch (this.state) {
            case STARTING:
                executeNodes();
                break;

            case STOPPING:
                stopNodes();
                break;
        }
    }

    /**
     * Returns false and changes nothing while any node is not LOADED; otherwise closes and removes
     * every node and clears error, leaving state unchanged.
     */
    public boolean reset()
    {
        for (AbstractMediaNodeHost<?> node : nodes) {
            if (!node.isLoaded()) {
                Logger.fe(LOG_TAG, "Reset blocked: Node(%d, %s): state=%s", node.nodeId, node.nodeName, node.getState());
                return false;
            }
        }
        for (AbstractMediaNodeHost<?> node : nodes) {
            node.closeNode();
        }
        nodes.clear();

        error = null;

        return true;
    }

    public final AbstractMediaNodeHost<?> findNodeById(int nodeId)
    {
        ThreadUtils.threadGuard(handler);
        // Linear scan; if two nodes share an id, the earlier-added one is returned.
        for (AbstractMediaNodeHost<?> node : nodes) {
            if (nodeId == node.nodeId) {
                return node;
            }
        }
        return null;
    }

    public void handleError(@Nullable AbstractMediaNodeHost<?> node, Throwable throwable, int source)
    {
        ThreadUtils.threadGuard(handler);
        // Each call replaces the previous error; nodeId -1 with an empty name marks failures that
        // belong to no node, such as source 0 from processState or source 1 from the mutator.
        error = new MediaPipelineException(throwable);
        error.nodeId = null != node ? node.getID() : -1;
        error.nodeName = null != node ? node.getName() : "";
        error.source = source;

        // Locale.ROOT keeps the message format independent of the device locale.
        final String message = String.format(Locale.ROOT, "Node(%d, %s) onError source=0x%x", error.nodeId, error.nodeName, source);
        Logger.fe(LOG_TAG, throwable, message);

        if (client != null) {
            client.onError(this, error);
        }

        tracker.sendError(0, throwable, message, null);
    }

    public void notifyNodeComplete(AbstractMediaNodeHost<?> node, int flags)
    {
        ThreadUtils.threadGuard(handler);
        if (client != null) {
            client.onNodeComplete(this, node, flags);
        }
    }

    public void notifyNodeProgress(AbstractMediaNodeHost<?> node, float progress)
    {
        ThreadUtils.threadGuard(handler);
        if (client != null) {
            client.onNodeProgress(this, node, progress);
        }
    }

    public void onNodeReady(AbstractMediaNodeHost<?> node, int readiness)
    {
        ThreadUtils.threadGuard(handler);
        scheduleStep();
    }

    public void onNodeUpdate(AbstractMediaNodeHost<?> node)
    {
        ThreadUtils.threadGuard(handler);
        scheduleStep();
    }

    public void onNodeEvent(AbstractMediaNodeHost<?> node, int event)
    {
        ThreadUtils.threadGuard(handler);

        // Events raised during a running step are dropped, because that step already covers them.
        if (dispatching) {
            return;
        }

        scheduleStep();
    }

    public final boolean allNodesIdle()
    {
        for (AbstractMediaNodeHost<?> node : nodes) {
            if (!node.isExecuting()) {
                return false;
            }
        }
        return true;
    }

    public void setClient(PipelineListener client)
    {
        this.client = client;
    }

    public void setGraphClient(PipelineMutator graphClient)
    {
        this.graphClient = graphClient;
    }

    public void setOnClosedCallback(Runnable callback)
    {
        this.closedCallback = callback;
    }

    public Thread getThread()
    {
        // The looper thread that every threadGuard-checked method must be called on.
        return handler.getLooper().getThread();
    }
}
