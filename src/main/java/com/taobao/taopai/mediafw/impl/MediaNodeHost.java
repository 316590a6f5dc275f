/*
 * A concrete host that passes each lifecycle hook and command straight to the wrapped MediaNode.
 * The node's status codes drive the state machine in AbstractMediaNodeHost. End of stream is sent
 * to the node as host message 1 with the sink port id, or -1 for the node as a whole. Exceptions
 * during EOS delivery and an IOException on close are logged, not rethrown.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.MediaNode;

import app.log.Logger;

import java.io.IOException;

public class MediaNodeHost<N extends MediaNode> extends AbstractMediaNodeHost<N> {
    public MediaNodeHost(DefaultMediaPipeline pipeline, int nodeId, String nodeName) {
        super(pipeline, nodeId, nodeName);
    }

    @Override
    public int start2() throws Throwable {
        // get() returns the node stored by setNode, so every hook here needs setNode to have been
        // called first.
        return get().start();
    }

    @Override
    public int unrealize2() throws Throwable {
        return get().unrealize();
    }

    @Override
    public int stop2() throws Throwable {
        return get().stop();
    }

    @Override
    public int realize2() throws Throwable {
        return get().realize();
    }

    @Override
    public int sendCommand2(int what, int arg1, int arg2) {
        return get().sendCommand(what, arg1, arg2);
    }

    @Override
    public void onNodeMessage2(int what, int arg) {
        get().onNodeMessage(what, arg);
    }

    @Override
    public void sendEndOfStream() {
        // Port -1 addresses end of stream to the node as a whole rather than to one sink port.
        try {
            get().onHostMessage(1, -1);
        }
        catch (Exception ex) {
            Logger.fe("DefaultMediaNodeHost", "Node(%d, %s) sendEndOfStream", ex, nodeId, nodeName);
        }
    }

    @Override
    public void closeNode() {
        try {
            get().close();
        }
        catch (IOException ex) {
            Logger.fe("DefaultMediaNodeHost", "Node(%d, %s) close", ex, nodeId, nodeName);
        }
    }

    @Override
    public void onSinkPortEndOfStream(int portId) {
        try {
            get().onHostMessage(1, portId);
        }
        catch (Exception ex) {
            Logger.fe("DefaultMediaNodeHost", "Node(%d, %s) onSinkPortLinkEndOfStream", ex, nodeId, nodeName);
        }
    }
}
