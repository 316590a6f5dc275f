/*
 * Runs a node's lifecycle and commands as messages handled by handleMessage, so every hook runs on
 * one thread while the public calls only check and post. Each posted what packs a message type in
 * its low 16 bits and an optional operand in its high 16 bits. handleMessage decodes this and
 * calls the matching dispatch method. That method runs the hook, passes any Throwable to
 * host.sendError with a per-type code, updates state and posts a node message back. onNodeMessage
 * turns those node messages into host state changes. Buffer and executing commands are dropped
 * unless state is EXECUTING.
 */
package com.taobao.drabelor.mediafw.impl;

import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.drabelor.mediafw.NodeHost;

public abstract class StateMachineNode extends AbstractMediaNode implements Handler.Callback {

    /**
     * Written by dispatchIdle, dispatchStart, dispatchStop and dispatchUnrealize. Read as a gate
     * by runExecutingCommand and the buffer dispatchers.
     */
    public com.taobao.drabelor.mediafw.MediaNode.State state = MediaNode.State.LOADED;

    public final void runCommand(int what, int arg1, Object obj) {
        try {
            onCommand(what, arg1, obj);
        } catch (final Throwable e) {
            host.sendError(e, 262);
        }
    }

    public final void runSecondaryCommand(int what, int arg1, Object obj) {
        try {
            onSecondaryCommand(what, arg1, obj);
        } catch (final Throwable e) {
            host.sendError(e, 263);
        }
    }

    public final void runExecutingCommand(int what, int arg1, Object obj) {
        if (MediaNode.State.EXECUTING != this.state) {
            return;
        }
        try {
            onExecutingCommand(what, arg1, obj);
        } catch (final Throwable e) {
            host.sendError(e, 261);
        }
    }

    public StateMachineNode(NodeHost host) {
        super(host);
    }

    public void onIdleTransition() throws Throwable {
    }

    public int onStartCheck() throws Throwable {
        return 0;
    }

    public void onStartCodec() throws Throwable {
    }

    public void onStopCodec() throws Throwable {
    }

    public void onUnrealizeCodec() throws Throwable {
    }

    public void onIntCommand(int arg1) throws Throwable {
    }

    public void onCommand(int what, int arg1, Object obj) throws Throwable {
    }

    public void onExecutingCommand(int what, int arg1, Object obj) throws Throwable {
    }

    public void onSecondaryCommand(int what, int arg1, Object obj) throws Throwable {
    }

    public void onInputBuffer(int index) throws Throwable {
    }

    public void onOutputBuffer(int index) throws Throwable {
    }

    public abstract void sendOperation(int what, int arg1, int arg2, Object obj);

    public abstract void postCommand(int what);

    public final void postOperation(int what) {
        sendOperation(what, 0, 0, null);
    }

    public final void postZeroOperation() {
        postOperationWithArg(0);
    }

    public final void postOperationWithArg(int status) {
        sendOperation(0, status, 0, null);
    }

    public final void postReleaseBuffer(int index) {
        // For example, index 5 gives (5 << 16) + 9 = 327689. This decodes as type 9 with operand 5
        // and calls onOutputBuffer(5) while EXECUTING.
        postCommand((index << 0x10) + 9);
    }

    public final void postRecycleBuffer(int index) {
        // Type 8 routes the index to onInputBuffer.
        postCommand((index << 0x10) + 8);
    }

    public final void notifyLoaded() {
        host.onStateChanged(MediaNode.State.LOADED);
    }

    public final void notifyIdle() {
        host.onStateChanged(MediaNode.State.IDLE);
    }

    // The upper 16 bits of "what" carry an operand, the lower 16 bits the message type.
    @Override
    public boolean handleMessage(Message msg) {
        // The right shift keeps the sign, so an operand must lie within 0..0x7FFF to decode
        // unchanged. An operand of 0x8000 packed in would decode as -32768.
        final int operation = (msg.what & 0xffff0000) >> 0x10;
        final int type = (msg.what & 0x0000ffff) >> 0;
        switch (type) {
            case 0:
                runExecutingCommand(msg.arg1, msg.arg2, msg.obj);
                break;
            case 1:
                dispatchStart();
                break;
            case 2:
                dispatchStop();
                break;
            case 3:
                dispatchIntCommand(msg.arg1);
                break;
            case 4:
                dispatchIdle();
                break;
            case 5:
                dispatchUnrealize();
                break;
            case 6:
                runCommand(msg.arg1, msg.arg2, msg.obj);
                break;
            case 7:
                runSecondaryCommand(msg.arg1, msg.arg2, msg.obj);
                break;
            case 8:
                dispatchInputIfExecuting(operation);
                break;
            case 9:
                dispatchOutputIfExecuting(operation);
                break;
            case 10:
                dispatchCommand(operation, msg.arg1, msg.arg2);
                break;
        }
        return true;
    }

    public final void dispatchInputIfExecuting(int index) {
        if (MediaNode.State.EXECUTING != state) {
            return;
        }
        try {
            onInputBuffer(index);
        } catch (final Throwable e) {
            host.sendError(e, 264);
        }
    }

    public final void dispatchOutputIfExecuting(int index) {
        if (MediaNode.State.EXECUTING != state) {
            return;
        }
        try {
            onOutputBuffer(index);
        } catch (final Throwable e) {
            host.sendError(e, 265);
        }
    }

    private void dispatchStart() {
        int code = 0;
        try {
            onStartCodec();
            // State becomes EXECUTING only if onStartCodec returns normally. On failure the state
            // is left unchanged and code -1 is posted.
            state = MediaNode.State.EXECUTING;
        } catch (final Throwable e) {
            code = -1;
            host.sendError(e, 257);
        }
        // Node message 1 with code 0 or -1 becomes EXECUTING or IDLE through
        // notifyExecutingOrIdle.
        host.postMessage(1, code);
    }

    private void dispatchStop() {
        try {
            onStopCodec();
        } catch (final Throwable e) {
            host.sendError(e, 258);
        }
        // Unlike start, the state becomes IDLE even if onStopCodec threw.
        state = MediaNode.State.IDLE;
        host.postMessage(2, 0);
    }

    private void dispatchUnrealize() {
        try {
            onUnrealizeCodec();
        } catch (final Throwable e) {
            host.sendError(e, 260);
        }
        state = MediaNode.State.LOADED;
        host.postMessage(3, 0);
    }

    public final void dispatchIntCommand(int what) {
        try {
            onIntCommand(what);
        } catch (final Throwable e) {
            host.sendError(e, 272);
        }
    }

    public final void dispatchIdle() {
        int code = 0;
        try {
            onIdleTransition();
            state = MediaNode.State.IDLE;
        } catch (final Throwable e) {
            code = -1;
            host.sendError(e, 259);
        }
        // Node message 0 carries the result: 0 reports IDLE, and -1 reports LOADED.
        host.postMessage(0, code);
    }

    public final void notifyIdleOrLoaded(int status) {
        MediaNode.State state = status == 0 ? MediaNode.State.IDLE : MediaNode.State.LOADED;
        host.onStateChanged(state);
    }

    public final void notifyExecutingOrIdle(int status) {
        MediaNode.State state = status == 0 ? MediaNode.State.EXECUTING : MediaNode.State.IDLE;
        host.onStateChanged(state);
    }

    @Override
    public int realize() throws Throwable {
        // A negative onRealize result is returned at once. Otherwise the idle transition runs
        // later as type 4 and 1 is returned.
        int res = onRealize();
        if (res < 0) {
            return res;
        }
        postOperation(4);
        return 1;
    }

    @Override
    public final int start() throws Throwable {
        int res = onStartCheck();
        if (res < 0) {
            return res;
        }
        // A negative onStartCheck result is returned and nothing is posted. Otherwise type 1 runs
        // dispatchStart later.
        postOperation(1);
        return 1;
    }

    @Override
    public final int stop() {
        postOperation(2);
        return 1;
    }

    @Override
    public final int sendCommand(int what, int arg1, int arg2) {
        // The command is always queued and 0 is returned at once, so the value from
        // dispatchCommand on the handler thread is discarded. what must fit the operand range that
        // handleMessage decodes.
        sendOperation((what << 0x10) + 10, arg1, arg2, null);
        return 0;
    }

    @Override
    public void onNodeMessage(int message, int arg1) {
        switch (message) {
            case 0:
                notifyIdleOrLoaded(arg1);
                break;
            case 1:
                notifyExecutingOrIdle(arg1);
                break;
            case 2:
                notifyIdle();
                break;
            case 3:
                notifyLoaded();
                break;
        }
    }

    @Override
    public final void handleHostMessage(int arg1) {
        // Host message 1 becomes type 3, which runs onIntCommand(arg1) on the handler thread.
        sendOperation(3, arg1, 0, null);
    }

    public int onRealize() throws Throwable {
        return 0;
    }

}
