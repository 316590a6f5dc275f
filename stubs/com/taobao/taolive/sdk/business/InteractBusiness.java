// Stand-in for the live-streaming SDK's room interaction (com.taobao.taolive.sdk.business.InteractBusiness):
// there is no room message channel here, so a sent message goes nowhere and the callback is not called.
package com.taobao.taolive.sdk.business;

import com.taobao.tao.powermsg.callback.ResultCallback;

public class InteractBusiness {
    public void sendMessage(String roomId, String message, ResultCallback callback) {
    }

    public void sendMessage(String roomId, String message) {
        sendMessage(roomId, message, null);
    }
}
