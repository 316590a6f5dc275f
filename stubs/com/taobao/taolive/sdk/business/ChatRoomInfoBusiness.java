// Stand-in for the live-streaming SDK's chat-room request (com.taobao.taolive.sdk.business.ChatRoomInfoBusiness).
// Sends the topic through the mtop stand-in (VideoEngine.request) as api
// taolive.sdk.ChatRoomInfoBusiness.getChatRoomInfo; the answer's data is parsed into a RoomInfo for onGetChatRoomInfoSuccess, an error or an answer without data gives
// onGetChatRoomInfoFail (both on the main thread, as the SDK answers).
package com.taobao.taolive.sdk.business;

import com.taobao.taolive.sdk.core.VideoEngine;
import com.taobao.taolive.sdk.core.callback.ChatRoomInfoService;
import com.taobao.taolive.sdk.model.common.RoomInfo;

import java.util.Collections;

public class ChatRoomInfoBusiness {
    public static final String API_NAME = "taolive.sdk.ChatRoomInfoBusiness.getChatRoomInfo";

    public void getChatRoomInfo(String topic, final ChatRoomInfoService.ChatRoomInfoListener listener) {
        if (listener == null) {
            return;
        }
        VideoEngine.request(API_NAME, Collections.singletonMap("topic", topic), RoomInfo.class, (status, room) -> {
            if (status == 1) {
                listener.onGetChatRoomInfoSuccess((RoomInfo) room);
            } else {
                listener.onGetChatRoomInfoFail();
            }
        });
    }
}
