/*
 * Wraps one pipeline node and drives its lifecycle between LOADED, IDLE and EXECUTING by applying
 * single-step transitions until the state stops changing. Each step calls a subclass hook that
 * returns 0 for done, 1 for in progress and anything else for an error. Node events such as
 * progress, node messages and end of stream are posted to the pipeline and come back through
 * handleMessage. End of stream travels along NodeLink objects shared with peer hosts. Link flag 1
 * means EOS was sent on the link and flag 2 means it reached the sink; EOS that arrives before the
 * sink executes waits until sendPendingEos flushes it.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.DefaultMediaPipeline;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode.State;

import app.util.android.ThreadUtils;

import app.log.Logger;

import graph.NodeHolder;

import java.util.ArrayList;

public abstract class AbstractMediaNodeHost<N> extends MediaContext implements NodeHolder<N>, Handler.Callback {
    public N node;
    public final String nodeName;
    public final DefaultMediaPipeline pipeline;
    public final String longName;
    public final int nodeId;

    /**
     * Bit 1 is set the first time EOS is reported for a port with no output link, so the pipeline
     * hears of the node's completion only once.
     */
    public int eosFlags;
    /**
     * state is where the node is now, and targetState is where settleState is heading; both start
     * at LOADED.
     */
    public State state;
    public State targetState;

    // link flags: 1 = EOS sent on the link, 2 = EOS delivered to the sink node
    public final ArrayList<NodeLink> links = new ArrayList<NodeLink>();

    public AbstractMediaNodeHost(DefaultMediaPipeline pipeline, int nodeId, String nodeName) {
        this.targetState = this.state = State.LOADED;
        this.pipeline = pipeline;
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        // For example, nodeName "enc" with nodeId 3 gives "enc#3".
        this.longName = nodeName + "#" + nodeId;
    }

    /**
     * Records the new target, settles as far as possible, and returns true only if the settled
     * state differs from the one held before.
     */
    public boolean advanceState(State nextState) throws Throwable {
        targetState = nextState;
        State currentState = settleState();
        // Java reads the old state on the left before the assignment on the right stores the
        // settled one, so the comparison is old against new.
        return this.state != (this.state = currentState);
    }

    public State getState() {
        return state;
    }

    public boolean isLoaded() {
        return State.LOADED == state;
    }

    public boolean isExecuting() {
        return State.EXECUTING == state;
    }

    /**
     * Delivers EOS that was sent on an input link while this node was not executing, meaning flag
     * 1 is set and flag 2 is clear. Setting flag 2 first keeps each link from being delivered
     * twice.
     */
    public final void sendPendingEos() {
        for (NodeLink link : links) {
            if (!link.isSink(this)) {
                continue;
            }
            if (link.hasFlag(1) && !link.hasFlag(2)) {
                Logger.fi("MediaFW", "Node(%d, %s): sending pending EOS to port %d", getID(), getName(), link.sinkPort);
                link.setFlag(2);
                onSinkPortEndOfStream(link.sinkPort);
            }
        }
    }

    @Nullable
    public final AbstractMediaNodeHost<?> findLoadingBlocker() {
        for (NodeLink link : links) {
            AbstractMediaNodeHost<?> peerNode = link.getOther(this);
            switch (peerNode.state) {
            case LOADED:
            case IDLE_TO_LOADED:
            case LOADED_TO_IDLE:
                return peerNode;
            }
        }
        return null;
    }

    @Nullable
    public final AbstractMediaNodeHost<?> findExecutingBlocker() {
        for (NodeLink link : links) {
            AbstractMediaNodeHost<?> peerNode = link.getOther(this);
            switch (peerNode.state) {
            case EXECUTING:
            case IDLE_TO_EXECUTING:
            case EXECUTING_TO_IDLE:
                return peerNode;
            }
        }
        return null;
    }

    /**
     * Repeats transition until a step returns the state it was given. For example, from LOADED
     * toward EXECUTING: realize gives IDLE, start gives EXECUTING, then EXECUTING toward EXECUTING
     * returns unchanged and the loop ends. A blocked or failed step returns its input, and an
     * in-progress step returns an intermediate state that transition passes through unchanged, so
     * either one stops the loop.
     */
    public final State settleState() throws Throwable {
        State currentState = state;
        State nextState = targetState;
        for (;;) {
            State prevState = currentState;
            currentState = transition(prevState, nextState);
            if (prevState == currentState) {
                break;
            }
        }
        return currentState;
    }

    /**
     * Performs one step toward nextState. An intermediate current state falls to the default
     * branch and is returned as is. An intermediate target throws IllegalArgumentException.
     */
    public final State transition(State prevState, State nextState) throws Throwable {
        switch (prevState) {
        case LOADED:
            switch (nextState) {
            case LOADED:
                return prevState;
            case IDLE:
            case EXECUTING:
                return prevState = realizeNode();
            default:
                throw new IllegalArgumentException("invalid target state: " + nextState);
            }
        case IDLE:
            switch (nextState) {
            case IDLE:
                return prevState;
            case LOADED:
                return prevState = unrealizeNode();
            case EXECUTING:
                return prevState = startNode();
            default:
                throw new IllegalArgumentException("invalid target state: " + nextState);
            }
        case EXECUTING:
            switch (nextState) {
            case EXECUTING:
                return prevState;
            case IDLE:
            case LOADED:
                // Toward LOADED, stopping only reaches IDLE; the next loop pass in settleState
                // then unrealizes from IDLE.
                return prevState = stopNode();
            default:
                throw new IllegalArgumentException("invalid target state: " + nextState);
            }
        default:
            break;
        }
        return prevState;
    }

    public final State realizeNode() throws Throwable {
        int status = realize2();

        switch (status) {
        case 0:
            return State.IDLE;
        case 1:
            Logger.fd("MediaFW", "Node(%d, %s) realize: in progress %d", getID(), getName(), status);
            return State.LOADED_TO_IDLE;
        default:
            Logger.fe("MediaFW", "Node(%d, %s) realize: error %d", getID(), getName(), status);
            return State.LOADED;
        }
    }

    public final State startNode() throws Throwable {
        // Starting waits while any peer is still loading. Returning IDLE, the input state, ends
        // settleState, so another settle call is needed later to retry.
        AbstractMediaNodeHost<?> blocker = findLoadingBlocker();

        if (blocker != null) {
            Logger.fd("MediaFW", "Node(%d, %s) start: blocked by Node(%d, %s) state=%s", nodeId, nodeName, blocker.nodeId, blocker.nodeName, blocker.state);
            return State.IDLE;
        }

        int status = start2();

        switch (status) {
        case 0:
            /*
             * Flush possible pending EOS.
             */
            sendPendingEos();
            return State.EXECUTING;
        case 1:
            Logger.fd("MediaFW", "Node(%d, %s) start: in progress %d", getID(), getName(), status);
            return State.IDLE_TO_EXECUTING;
        default:
            Logger.fe("MediaFW", "Node(%d, %s) start: error %d", getID(), getName(), status);
            return State.IDLE;
        }
    }

    public final State unrealizeNode() throws Throwable {
        // Unrealizing waits while any peer is still executing, returning IDLE so settleState
        // halts.
        AbstractMediaNodeHost<?> blocker = findExecutingBlocker();

        if (blocker != null) {
            Logger.fd("MediaFW", "Node(%d, %s) unrealize: blocked by Node(%d, %s) state=%s", nodeId, nodeName, blocker.nodeId, blocker.nodeName, blocker.state);
            return State.IDLE;
        }

        int status = unrealize2();

        switch (status) {
        case 0:
            return State.LOADED;
        case 1:
            Logger.fd("MediaFW", "Node(%d, %s) unrealize: in progress %d", getID(), getName(), status);
            return State.IDLE_TO_LOADED;
        default:
            Logger.fe("MediaFW", "Node(%d, %s) unrealize: error %d", getID(), getName(), status);
            // Even on an error status, the node is reported as LOADED.
            return State.LOADED;
        }
    }

    public final State stopNode() throws Throwable {
        int status = stop2();

        switch (status) {
        case 0:
            return State.IDLE;
        case 1:
            Logger.fd("MediaFW", "Node(%d, %s) stop: in progress %d", getID(), getName(), status);
            return State.EXECUTING_TO_IDLE;
        default:
            Logger.fe("MediaFW", "Node(%d, %s) stop: error %d", getID(), getName(), status);
            return State.IDLE;
        }
    }

    @Override
    public final N get() {
        return node;
    }

    @Override
    public int getID() {
        return nodeId;
    }

    @Override
    public String getName() {
        return nodeName != null ? nodeName : "?";
    }

    @Override
    public String getLongName() {
        return longName;
    }

    /**
     * EOS is delivered only while executing. Otherwise flag 2 stays clear and sendPendingEos
     * delivers it once the node executes.
     */
    public final void receiveEndOfStream(NodeLink link) {
        if (isExecuting()) {
            link.setFlag(2);
            onSinkPortEndOfStream(link.sinkPort);
        }
    }

    private void reportError(Throwable ex, int errorCode) {
        pipeline.handleError(this, ex, errorCode);
    }

    public final void setEosFlag(int flag) {
        this.eosFlags |= flag;
    }

    public final boolean hasEosFlag(int flag) {
        return 0 < (eosFlags & flag);
    }

    public void addLink(NodeLink link) {
        links.add(link);
    }

    /**
     * Returns the first link where this host is the source on portId. Null means the port feeds
     * nothing, which handleEos treats as the node's own completion.
     */
    public final @Nullable NodeLink findOutputPort(int portId) {
        for (NodeLink link : links) {
            if (!link.isSource(this)) {
                continue;
            }
            if (portId != link.sourcePort) {
                continue;
            }
            return link;
        }
        return null;
    }

    @Override
    public void notifySourcePortEndOfStream(int portId) {
        // Type 2 matches the end-of-stream case in handleMessage, which calls handleEos with
        // portId.
        pipeline.postMessage(2, portId, 0, this);
    }

    @Override
    public void sendProgress(float fraction) {
        // Message arguments are ints, so the float travels as its bit pattern; for example, 0.5f
        // becomes 0x3F000000, and handleMessage converts it back.
        pipeline.postMessage(1, Float.floatToIntBits(fraction), 0, this);
    }

    @Override
    public void postMessage(int nodeWhat, int nodeArg) {
        pipeline.postMessage(0, nodeWhat, nodeArg, this);
    }

    @Override
    public void sendError(Throwable ex, int errorCode) {
        // The error is posted as a task rather than passed to handleError directly, so it is
        // handled later through the pipeline's queue.
        pipeline.postTask(() -> reportError(ex, errorCode), this);
    }

    public void setNode(N node) {
        this.node = node;
    }

    @Override
    public void onStateChanged(State nextState) {
        // Repeated notifications of the same state do nothing, so the pipeline is updated only on
        // real changes.
        if (state == nextState) {
            return;
        }
        state = nextState;
        Logger.fd("MediaFW", "Node(%d, %s) StateChanged %s", getID(), getName(), nextState);
        pipeline.onNodeUpdate(this);
        // This completes an asynchronous start, so EOS held during IDLE is flushed here.
        if (isExecuting()) {
            sendPendingEos();
        }
    }

    @Override
    public void onSinkPortConfigured(int portId) {
        /*
         * Notify the port configuration.
         */
        pipeline.onNodeEvent(this, portId);
    }

    @Override
    public void onSourcePortConfigured(int portId) {
        pipeline.onNodeReady(this, portId);
    }

    /*
        Invoked By Handler
    */

    @Override
    public boolean handleMessage(Message message) {
        int messageType = message.what;
        int messageArg1st = message.arg1;

        // 0: node message, 1: progress, 2: end of stream
        switch (messageType) {
        case 0:
            int messageSecond = message.arg2;
            onNodeMessage2(messageArg1st, messageSecond);
            break;

        case 1:
            float fraction = Float.intBitsToFloat(messageArg1st);
            pipeline.notifyNodeProgress(this, fraction);
            break;

        case 2:
            handleEos(messageArg1st);
            break;
        }

        // Returning false follows the Handler.Callback rule that the Handler's own handleMessage
        // still runs afterwards.
        return false;
    }

    /**
     * If portId has an output link, EOS is marked on that link once and forwarded to the sink, and
     * repeats are ignored. If it has none (the muxer uses -1), eosFlags bit 1 makes sure
     * notifyNodeComplete is called at most once.
     */
    public final void handleEos(int portId) {
        NodeLink link = findOutputPort(portId);

        if (link != null) {
            if (link.hasFlag(1)) {
                return;
            }
            link.setFlag(1);

            AbstractMediaNodeHost<?> sink = link.sink;
            Logger.fd("MediaFW", "Node(%d, %s) Port %d: EOS -> Node(%d, %s) Port %d", getID(), getName(), portId, sink.getID(), sink.getName(), link.sinkPort);

            sink.receiveEndOfStream(link);
        }
        else {
            if (hasEosFlag(1)) {
                return;
            }
            setEosFlag(1);
            Logger.fd("MediaFW", "Node(%d, %s): EOS", getID(), getName());

            pipeline.notifyNodeComplete(this, portId);
        }
    }

    /*
        Abstract Node API
    */

    public abstract int start2() throws Throwable;
    public abstract int unrealize2() throws Throwable;
    public abstract int stop2() throws Throwable;
    public abstract int realize2() throws Throwable;

    public abstract int sendCommand2(int commandWhat, int commandArg1, int commandArg2);
    public abstract void onNodeMessage2(int nodeMessageWhat, int nodeMessageArg);

    public abstract void onSinkPortEndOfStream(int sinkPort);
    public abstract void sendEndOfStream();
    public abstract void closeNode();

    /**
     * True only when this host is the sink of no link, meaning the node has no inputs.
     */
    public boolean isUnblocked() {
        for (NodeLink link : links) {
            if (!link.isSink(this)) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public void postCallback(Runnable callback) {
        pipeline.postTask(callback, this);
    }

    @Override
    public void threadGuard() throws CalledFromWrongThreadException {
        ThreadUtils.threadGuard(pipeline.getThread());
    }
}
