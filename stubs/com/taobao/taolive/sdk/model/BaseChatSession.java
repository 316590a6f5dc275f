// Stand-in for the live-streaming SDK's chat session (com.taobao.taolive.sdk.model.BaseChatSession): the
// listener type that callers implement, and the session base a room session extends: incoming push messages
// are posted to the main-thread handler as message 1000 and reach the listener with their type.
package com.taobao.taolive.sdk.model;

import android.os.Message;

import com.taobao.tao.powermsg.a.e;
import com.taobao.taolive.sdk.util.WeakMessageHandler;

public class BaseChatSession implements WeakMessageHandler.IHandler {
    public interface ChatSessionListener {
        void onMessageReceived(int msgType, Object message);
    }

    protected ChatSessionListener listener;
    protected WeakMessageHandler messageHandler;
    protected boolean started;

    public BaseChatSession() {
    }

    public BaseChatSession(ChatSessionListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void enterChatRoom() {
    }

    public void exitChatRoom() {
    }

    protected void dispatchMessage(e message) {
        if (messageHandler == null) {
            messageHandler = new WeakMessageHandler(this);
        }
        messageHandler.obtainMessage(1000, message).sendToTarget();
    }

    protected void onPowerMessage(e message) {
        if (listener != null) {
            listener.onMessageReceived(message.type, message);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            onPowerMessage((e) msg.obj);
        }
    }
}
