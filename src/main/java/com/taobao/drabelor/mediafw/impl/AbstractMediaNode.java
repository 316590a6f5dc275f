/*
 * Supplies a MediaNode base whose lifecycle calls do nothing and return 0, which exposes no ports,
 * and which turns integer commands into typed handler calls. sendCommand goes through
 * dispatchCommand to one of three overridable handlers. Host message 1 goes to handleHostMessage.
 * Subclasses override only the hooks they need.
 */
package com.taobao.drabelor.mediafw.impl;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.drabelor.mediafw.NodeHost;

import java.io.IOException;

import ports.CarClubReqListenerOwnerOne;
import media.pipeline.Port;

/**
 * Base implementation of a media node with no-op defaults.
 */
public abstract class AbstractMediaNode implements MediaNode {

    public final NodeHost host;

    /**
     * @param host the host for this node
     */
    public AbstractMediaNode(final NodeHost host) {
        this.host = host;
    }

    @Override
    public int realize() throws Throwable {
        return 0;
    }

    @Override
    public int start() throws Throwable {
        return 0;
    }

    @Override
    public int stop() throws Throwable {
        return 0;
    }

    @Override
    public int unrealize() throws Throwable {
        return 0;
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public int sendCommand(int what, int arg1, int arg2) {
        return dispatchCommand(what, arg1, arg2);
    }

    @Override
    public void onNodeMessage(int message, int arg1) {
    }

    public void handleHostMessage(int arg1) {
    }

    @Override
    public final void onHostMessage(int message, int arg1) {
        // Only message 1 reaches handleHostMessage and every other message is dropped. Because
        // this method is final, subclasses change host-message behaviour only through
        // handleHostMessage.
        switch (message) {
            case 1: {
                handleHostMessage(arg1);
            }
            break;
        }
    }

    @Override
    public Port getSourcePort(int index) {
        return null;
    }

    @Override
    public CarClubReqListenerOwnerOne getSinkPort(int index) {
        return null;
    }

    @Override
    public void setSourcePortLink(int index, CarClubReqListenerOwnerOne sink) {
        // With no ports by default, linking any index fails. A subclass that exposes a port
        // overrides this.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public void setSinkPortLink(int index, Port source) {
        throw new IndexOutOfBoundsException();
    }

    /**
     * An unknown what returns -2, and each handler also returns -2 by default. The caller
     * therefore cannot tell an unhandled command from an unknown one.
     */
    public final int dispatchCommand(int what, int arg1, int arg2) {
        switch (what) {
            case 1:
                return handleIntPairCommand(arg1, arg2);
            case 2: {
                return handleIntCommand(arg1);
            }
            case 3: {
                // the float argument is passed as its 32-bit (binary32) bit pattern
                float arg = Float.intBitsToFloat(arg1);
                // For example, arg1 0x3F800000 arrives here as 1.0f.
                return handleFloatCommand(arg);
            }
            default:
                return -2;
        }
    }

    public int handleIntPairCommand(int arg1, int arg2) {
        return -2;
    }

    public int handleIntCommand(int arg1) {
        return -2;
    }

    public int handleFloatCommand(float arg) {
        return -2;
    }

}
