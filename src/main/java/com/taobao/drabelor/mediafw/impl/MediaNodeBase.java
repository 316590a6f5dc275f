package com.taobao.drabelor.mediafw.impl;

import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.impl.AbstractMediaNode;

/**
 * A media node that does its work on a thread of its own (a handler or a render queue, see
 * sendMessage): the host's lifecycle calls, end of stream on its sink ports, seeks and the
 * node's own scheduling requests are posted there as messages and run the node's hooks, and each
 * finished lifecycle step reports the node's new state to the host on the pipeline thread.
 * Subclasses override the hooks they need; the others do nothing.
 */
public abstract class MediaNodeBase extends AbstractMediaNode implements Handler.Callback {

    public static final int MSG_REALIZE = 1;
    public static final int MSG_START = 2;
    public static final int MSG_STOP = 3;
    public static final int MSG_UNREALIZE = 4;
    public static final int MSG_RELEASE = 5;
    public static final int MSG_INPUT = 6;
    public static final int MSG_OUTPUT = 7;
    public static final int MSG_PROCESS = 8;
    public static final int MSG_END_OF_STREAM = 9;
    public static final int MSG_SAMPLE_REQUEST = 10;
    public static final int MSG_PROGRESS = 11;
    public static final int MSG_DRAIN = 12;
    public static final int MSG_SINK_RELEASED = 13;
    public static final int MSG_SINK_PORT_UPDATED = 14;
    public static final int MSG_SEEK = 15;

    /** The host context under the name some nodes use for it (the same object as host). */
    public final MediaContext node;

    public boolean realized;

    public MediaNodeBase(MediaContext context) {
        super(context);
        this.node = context;
    }

    /**
     * Posts a message without arguments to the node's thread; one already waiting there is not
     * posted again. Lifecycle messages go through postMessageWithArgs, so they are never dropped.
     */
    public abstract void sendMessage(int id);

    /** Posts a message with arguments to the node's thread. */
    public abstract void postMessageWithArgs(int what, int arg1, int arg2, Object object);

    // lifecycle, called by the host

    @Override
    public int realize() throws Throwable {
        int status = checkPortLinks();
        if (0 == status) {
            status = validateConnections();
        }
        if (0 == status) {
            status = getConnectionStatus();
        }
        if (0 != status) {
            return status;
        }
        postMessageWithArgs(MSG_REALIZE, 0, 0, null);
        return MediaNode.RESULT_IN_PROGRESS;
    }

    @Override
    public int start() throws Throwable {
        postMessageWithArgs(MSG_START, 0, 0, null);
        return MediaNode.RESULT_IN_PROGRESS;
    }

    @Override
    public int stop() throws Throwable {
        postMessageWithArgs(MSG_STOP, 0, 0, null);
        return MediaNode.RESULT_IN_PROGRESS;
    }

    @Override
    public int unrealize() throws Throwable {
        postMessageWithArgs(MSG_UNREALIZE, 0, 0, null);
        return MediaNode.RESULT_IN_PROGRESS;
    }

    @Override
    public void onHostValue(int port) {
        postMessageWithArgs(MSG_END_OF_STREAM, port, 0, null);
    }

    @Override
    public int handleRangeCommand(int position, int mode) {
        postMessageWithArgs(MSG_SEEK, position, mode, null);
        return MediaNode.RESULT_SUCCESS;
    }

    // scheduling, called by the node and its ports

    public final void scheduleProcess() {
        sendMessage(MSG_PROCESS);
    }

    public final void scheduleSampleRequest(int port) {
        postMessageWithArgs(MSG_SAMPLE_REQUEST, port, 0, null);
    }

    public final void scheduleInput(int ticket) {
        postMessageWithArgs(MSG_PROGRESS, ticket, 0, null);
    }

    public final void scheduleRun(int ticket) {
        postMessageWithArgs(MSG_DRAIN, ticket, 0, null);
    }

    public void releaseOutputBuffer(int id) {
        postMessageWithArgs(MSG_SINK_RELEASED, id, 0, null);
    }

    public final void onSinkPortUpdated(int port) {
        postMessageWithArgs(MSG_SINK_PORT_UPDATED, port, 0, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_REALIZE: {
                    onRealize();
                    configure();
                    allocate();
                    realized = true;
                    int status = onPrepare();
                    if (status >= 0) {
                        status = prepare();
                    }
                    if (status < 0) {
                        host.sendError(new IllegalStateException("prepare failed: " + status), status);
                        break;
                    }
                    postState(MediaNode.State.IDLE);
                }
                break;
                case MSG_START:
                    onStart();
                    onStart(0);
                    onStartNode();
                    startRendering();
                    postState(MediaNode.State.EXECUTING);
                    break;
                case MSG_STOP:
                    onStop();
                    onStopNode();
                    stopRendering();
                    postState(MediaNode.State.IDLE);
                    break;
                case MSG_UNREALIZE:
                case MSG_RELEASE:
                    if (realized) {
                        realized = false;
                        onUnrealize();
                        release();
                    }
                    postState(MediaNode.State.LOADED);
                    break;
                case MSG_INPUT:
                    handleInput(msg.arg1, msg.arg2, msg.obj);
                    break;
                case MSG_OUTPUT:
                    handleOutput(msg.arg1, msg.arg2, msg.obj);
                    break;
                case MSG_PROCESS:
                    onProcess(host.getID(), msg.arg1, msg.obj);
                    onInputAvailable(msg.arg1, msg.arg2, msg.obj);
                    break;
                case MSG_END_OF_STREAM:
                    onEndOfStream(msg.arg1);
                    onSinkPortLinkEndOfStream(msg.arg1);
                    break;
                case MSG_SAMPLE_REQUEST:
                    onProcessSamples(msg.arg1);
                    break;
                case MSG_PROGRESS:
                    onProgress(msg.arg1);
                    break;
                case MSG_DRAIN:
                    onDrain(msg.arg1);
                    break;
                case MSG_SINK_RELEASED:
                    onSinkReleased(msg.arg1, 0, null);
                    break;
                case MSG_SINK_PORT_UPDATED:
                    onProduce(msg.arg1);
                    break;
                case MSG_SEEK:
                    onSeek(msg.arg1, msg.arg2);
                    break;
                default:
                    break;
            }
        } catch (Throwable error) {
            host.sendError(error, msg.what);
        }
        return true;
    }

    private void postState(MediaNode.State state) {
        host.postCallback(() -> host.onStateChanged(state));
    }

    // connection checks (0 when the node may be realized)

    public int checkPortLinks() {
        return 0;
    }

    public int validateConnections() {
        return 0;
    }

    public int getConnectionStatus() {
        return 0;
    }

    // hooks run on the node's thread

    public void onRealize() throws Throwable {
    }

    public void configure() {
    }

    public void allocate() {
    }

    public int onPrepare() throws Throwable {
        return 0;
    }

    public int prepare() throws Throwable {
        return 0;
    }

    public void onStart() throws Throwable {
    }

    public void onStart(int ticket) throws Throwable {
    }

    public void onStartNode() throws Throwable {
    }

    public void startRendering() {
    }

    public void onStop() throws Throwable {
    }

    public void onStopNode() throws Throwable {
    }

    public void stopRendering() {
    }

    public void onUnrealize() throws Throwable {
    }

    public void release() {
    }

    public void handleInput(int arg1, int arg2, Object obj) {
    }

    public void handleOutput(int arg1, int arg2, Object obj) {
    }

    public void onProcess(int nodeId, int note, Object object) throws Throwable {
    }

    public void onInputAvailable(int port, int queueSize, Object token) {
    }

    public void onEndOfStream(int port) throws Throwable {
    }

    public void onSinkPortLinkEndOfStream(int port) throws Throwable {
    }

    public void onProcessSamples(int seq) throws Throwable {
    }

    public void onProgress(int ticket) throws Throwable {
    }

    public void onDrain(int ticket) throws Throwable {
    }

    public void onSinkReleased(int ticket, int result, Object tag) throws Throwable {
    }

    public void onProduce(int port) throws Throwable {
    }

    public int onSeek(int positionMs, int mode) {
        return 0;
    }
}
