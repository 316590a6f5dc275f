// Stand-in for the push-message SDK's service (com.taobao.tao.powermsg.common.PowerMsgService):
// there is no room message channel here, so a counted value goes nowhere and the callback is not called.
package com.taobao.tao.powermsg.common;

import com.taobao.tao.powermsg.callback.ResultCallback;

import java.util.Map;

public class PowerMsgService {
    public static void countValue(int bizCode, String topic, Map<String, Double> values, boolean fullTopic,
                                  ResultCallback callback, Object... context) {
    }
}
