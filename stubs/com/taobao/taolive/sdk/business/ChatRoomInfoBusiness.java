// Stand-in for the live-streaming SDK's chat-room request (com.taobao.taolive.sdk.business.ChatRoomInfoBusiness).
package com.taobao.taolive.sdk.business;

public class ChatRoomInfoBusiness {
}
