// Stand-in for the mini-app engine's trade-pay bridge (com.alibaba.ariver.pay.ProTradePayBridgeExtension).
// No payment service ships: every order answers unpaid.
package com.alibaba.ariver.pay;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.fastjson.JSONObject;

public class ProTradePayBridgeExtension {

    public void tradePay(ApiContext apiContext, String tradeNO, String orderStr, App app, BridgeCallback callback) {
        JSONObject result = new JSONObject();
        result.put("resultCode", "4000");
        result.put("memo", "unpaid");
        callback.sendJSONResponse(result);
    }
}
