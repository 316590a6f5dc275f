// Stand-in for the live-streaming SDK's chat session (com.taobao.taolive.sdk.model.BaseChatSession):
// only the listener type that callers implement.
package com.taobao.taolive.sdk.model;

public class BaseChatSession {
    public interface ChatSessionListener {
        void onMessageReceived(int msgType, Object obj);
    }
}
