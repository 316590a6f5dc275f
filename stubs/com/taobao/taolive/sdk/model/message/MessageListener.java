// Stand-in for the live-streaming SDK's room message callback (com.taobao.taolive.sdk.model.message.MessageListener).
package com.taobao.taolive.sdk.model.message;

public interface MessageListener {
    void onMessageReceived(int type, Object object);
}
