// Stand-in for the live-streaming SDK's chat-room user bean (com.taobao.taolive.sdk.model.common.ChatUser).
package com.taobao.taolive.sdk.model.common;

public class ChatUser {
}
