// Stand-in for the mini-app runtime's JS bridge manager (com.taobao.windmill.bridge.WMLBridgeManager):
// no JS engine runs here, so messages for an instance go to the log.
package com.taobao.windmill.bridge;

import android.util.Log;

import java.util.Map;

public class WMLBridgeManager {
    private static final WMLBridgeManager INSTANCE = new WMLBridgeManager();

    public static WMLBridgeManager getInstance() {
        return INSTANCE;
    }

    public void receiveMessage(String instanceId, String action, Map<String, Object> message) {
        Log.d("WMLBridgeManager", instanceId + " " + action + " " + message);
    }
}
