/*
 * Asynchronous lookup of a topic's chat room info: success hands over a RoomInfo, while failure
 * carries no detail.
 */
package com.taobao.taolive.sdk.core.callback;

import com.taobao.taolive.sdk.model.common.RoomInfo;

public interface ChatRoomInfoService {
    public void getChatRoomInfo(String topic, ChatRoomInfoListener listener);

    public void destroy();

    public interface ChatRoomInfoListener {

        public void onGetChatRoomInfoSuccess(RoomInfo result);

        public void onGetChatRoomInfoFail();

    }
}
