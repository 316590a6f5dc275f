// Stand-in for the live-streaming SDK's chat-room request (com.taobao.taolive.sdk.business.ChatRoomInfoBusiness).
// The live SDK's room service is not present, so a room-info request fails (on the main thread, as the SDK answers).
package com.taobao.taolive.sdk.business;

import android.os.Handler;
import android.os.Looper;

import com.taobao.taolive.sdk.core.callback.ChatRoomInfoService;

public class ChatRoomInfoBusiness {

    public void getChatRoomInfo(String topic, final ChatRoomInfoService.ChatRoomInfoListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetChatRoomInfoFail();
            }
        });
    }
}
