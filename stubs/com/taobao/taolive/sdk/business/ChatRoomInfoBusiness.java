// Stand-in for the live-streaming SDK's chat-room request (com.taobao.taolive.sdk.business.ChatRoomInfoBusiness).
// Sends the topic through the mtop stand-in as api taolive.sdk.ChatRoomInfoBusiness.getChatRoomInfo; the answer's
// data is parsed into a RoomInfo for onGetChatRoomInfoSuccess, an error or an answer without data gives
// onGetChatRoomInfoFail (both on the main thread, as the SDK answers).
package com.taobao.taolive.sdk.business;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteListener;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.taobao.taolive.sdk.core.callback.ChatRoomInfoService;
import com.taobao.taolive.sdk.model.common.RoomInfo;

import org.json.JSONObject;

import java.util.Collections;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class ChatRoomInfoBusiness {
    public static final String API_NAME = "taolive.sdk.ChatRoomInfoBusiness.getChatRoomInfo";

    public void getChatRoomInfo(String topic, final ChatRoomInfoService.ChatRoomInfoListener listener) {
        if (listener == null) {
            return;
        }
        MtopRequest request = new MtopRequest();
        request.setApiName(API_NAME);
        request.setVersion("1.0");
        request.setData(new JSONObject(Collections.singletonMap("topic", topic)).toString());
        MtopBusiness.build(request).registerListener(new IRemoteListener() {
            @Override
            public void onSuccess(int requestType, MtopResponse response, BaseOutDo outDo, Object context) {
                JSONObject data = response.getDataJsonObject();
                if (data == null) {
                    listener.onGetChatRoomInfoFail();
                } else {
                    listener.onGetChatRoomInfoSuccess(JSON.parseObject(data.toString(), RoomInfo.class));
                }
            }

            @Override
            public void onError(int requestType, MtopResponse response, Object context) {
                listener.onGetChatRoomInfoFail();
            }
        }).startRequest();
    }
}
