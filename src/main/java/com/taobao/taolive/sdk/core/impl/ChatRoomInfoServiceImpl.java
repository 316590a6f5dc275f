/*
 * Implements ChatRoomInfoService by delegating each request to one ChatRoomInfoBusiness, created
 * on the first request and reused after that.
 */
package com.taobao.taolive.sdk.core.impl;

import com.taobao.taolive.sdk.business.ChatRoomInfoBusiness;
import com.taobao.taolive.sdk.core.callback.ChatRoomInfoService;

public class ChatRoomInfoServiceImpl implements ChatRoomInfoService {
    
    private ChatRoomInfoBusiness businessService;
    
    @Override
    public void getChatRoomInfo(String topic, ChatRoomInfoListener listener) {
        // Created lazily, so a request made after destroy builds a fresh instance.
        if (businessService == null) {
            businessService = new ChatRoomInfoBusiness();
        }
        businessService.getChatRoomInfo(topic, listener);
    }

    @Override
    public void destroy() {
        // Only drops the reference; nothing is called on the business object.
        if (businessService != null) {
            businessService = null;
        }
    }

}
