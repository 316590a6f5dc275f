/*
 * Calls the prefetch bridge three times with one recording callback and checks each answer's error
 * code in call order. A template whose only expression names a start parameter the app has, with
 * nothing prefetched, answers 102. One naming a start parameter that is missing answers 106. An
 * unrecognised type answers 2.
 */
package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GarberoDataPrefetchBridgeTest {

    @Test
    public void answersNoDataForAnUnfetchedRequestAndAnExpressionErrorForAMissingStartParameter() {
        Bundle startParams = new Bundle();
        startParams.putString("shopId", "42");
        // Besides the start params holding shopId and an app id, the proxy returns false for any
        // boolean method, since returning null from a proxy for a primitive return throws;
        // everything else is null.
        AppNode app = (AppNode) Proxy.newProxyInstance(AppNode.class.getClassLoader(), new Class[]{AppNode.class},
                (proxy, method, args) -> "getStartParams".equals(method.getName()) ? startParams
                        : "getAppId".equals(method.getName()) ? "3000000001"
                        : method.getReturnType() == boolean.class ? false : null);
        List<BridgeResponse> answers = new ArrayList<>();
        // All three callback methods add to the same list, so answers keep call order whichever
        // one the bridge uses.
        BridgeCallback callback = new BridgeCallback() {
            @Override
            public void sendJSONResponse(JSONObject jsonObject) {
                answers.add(new BridgeResponse(jsonObject));
            }

            @Override
            public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
                answers.add(new BridgeResponse(jsonObject));
            }

            @Override
            public void sendBridgeResponse(BridgeResponse bridgeResponse) {
                answers.add(bridgeResponse);
            }
        };
        GarberoDataPrefetchBridge bridge = new GarberoDataPrefetchBridge();

        // ${shopId} can be filled from the start params, yet nothing was prefetched for this
        // request.
        bridge.getPrefetchData("mtop", JSONObject.parseObject("{\"api\":\"mtop.shop.get\",\"data\":{\"id\":\"${shopId}\"}}"),
                "100", callback, app);
        // ${itemId} does not exist in the start params.
        bridge.getPrefetchData("mtop", JSONObject.parseObject("{\"api\":\"mtop.shop.get\",\"data\":{\"id\":\"${itemId}\"}}"),
                "100", callback, app);
        // A type unlike the other two calls, with empty params.
        bridge.getPrefetchData("ftp", new JSONObject(), "100", callback, app);

        assertEquals(102, ((BridgeResponse.Error) answers.get(0)).getErrorCode());
        assertEquals(106, ((BridgeResponse.Error) answers.get(1)).getErrorCode());
        assertEquals(2, ((BridgeResponse.Error) answers.get(2)).getErrorCode());
    }
}
