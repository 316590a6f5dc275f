// Stand-in for the live-streaming SDK's message filter (com.taobao.taolive.sdk.model.message.MessageFilter).
package com.taobao.taolive.sdk.model.message;

public interface MessageFilter {
    boolean filter(int msgType);
}
