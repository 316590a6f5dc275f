package com.alibaba.garbero.cannal_engine.platformview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** A JS message to an embed platform view reaches the embed view with its params, and the view's answer goes back on the JS call id. */
@RunWith(RobolectricTestRunner.class)
public class EmbedPlatformViewTest {

    @After
    public void clearProvider() {
        RVProxy.set(EmbedViewProvider.class, null);
    }

    @Test
    public void messageReachesEmbedViewAndAnswerGoesBackOnItsCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> messages = new ArrayList<>();
        RVProxy.set(EmbedViewProvider.class, (type, onPage) -> new BaseEmbedView() {
            @Override
            public View getView(int width, int height, String viewId, String t, Map<String, String> params) {
                return new View(activity);
            }

            @Override
            public void onReceivedMessage(String action, JSONObject params, BridgeCallback callback) {
                messages.add(action + params.toJSONString());
                JSONObject answer = new JSONObject();
                answer.put("ok", true);
                callback.sendJSONResponse(answer);
            }
        });
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("weex_instance_id", "9");
        EmbedPlatformView view = new EmbedPlatformView(activity, 4, "map", new HashMap<>(), extra, new HashSet<>()) {
            @Override
            public void onAttach() {
            }

            @Override
            public void onDetach() {
            }
        };

        view.onReceivedMessage("moveTo", new JSONArray().put("{\"lat\":1}").put("cb7"), null);

        assertEquals("[moveTo{\"lat\":1}]", messages.toString());
        boolean answered = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXBridgeManager")) {
            answered |= item.msg.equals("callback cb7 of instance 9: {\"ok\":true}");
        }
        assertTrue(answered);
    }
}
