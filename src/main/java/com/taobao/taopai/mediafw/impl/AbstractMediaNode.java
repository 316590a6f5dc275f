/*
 * Supplies a base MediaNode whose defaults describe a node with no ports and no work: port lookups
 * return null, port linking throws, and each lifecycle step returns 0. Commands arrive through
 * sendCommand and are routed by dispatchCommand to three overridable typed handlers. Host messages
 * with what equal to 1 are narrowed to onHostValue, so subclasses override these hooks instead of
 * the raw entry points.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode;

import java.io.IOException;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;

public abstract class AbstractMediaNode implements MediaNode {
    /**
     * The host processor for this processing node
     */
    public final MediaContext host;

    public AbstractMediaNode(MediaContext host) {
        this.host = host;
    }

    public int handleIntCommand(int value) {
        return -2;
    }

    public int handleFloatCommand(float value) {
        return -2;
    }

    public int handleRangeCommand(int value, int value2) {
        return -2;
    }

    @Override
    public int sendCommand(int command, int value1, int token) {
        return dispatchCommand(command, value1, token);
    }

    /**
     * Final so the command numbering stays fixed. Type 3 carries a float packed as raw int bits,
     * so a caller sending 0.5f passes Float.floatToIntBits(0.5f), and type 1 uses token as the
     * second value of the range. Unknown command types return -2, as unhandled ones do.
     */
    public final int dispatchCommand(int command, int value1, int token) {
        switch (command) {
            case 2:
                return handleIntCommand(value1);
            case 3:
                return handleFloatCommand(Float.intBitsToFloat(value1));
            case 1:
                return handleRangeCommand(value1, token);
            default:
                return -2;
        }
    }

    /**
     * Override this method to receive notifications from the host
     */
    public void onHostValue(int value1) {
    }

    @Override
    public final void onHostMessage(int what, int value1) {
        if (1 == what) {
            onHostValue(value1);
        }
    }

    @Override
    public void onNodeMessage(int what, int value1) {
    }

    @Override
    public MediaEndpoint getSinkPort(int index) {
        return null;
    }

    @Override
    public Port getSourcePort(int index) {
        return null;
    }

    /**
     * Throws for every index because this base node has no sink or source ports; subclasses that
     * link ports override these setters.
     */
    @Override
    public void setSinkPortLink(int index, Port port) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public void setSourcePortLink(int index, MediaEndpoint port) {
        throw new IndexOutOfBoundsException();
    }

    /**
     * realize this processor
     */
    @Override
    public int realize() throws Throwable {
        return 0;
    }

    /**
     * unrealize this processor
     */
    @Override
    public int unrealize() throws Throwable {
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
    public void close() throws IOException {
    }
}
