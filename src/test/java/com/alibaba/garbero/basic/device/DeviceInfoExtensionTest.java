/*
 * Tests getWindowInfo and getDeviceInfo against a render proxy whose view is laid out to 300 by
 * 500 dp in pixels. The App proxy gives an empty start-params bundle and null for everything else.
 * The expected answer turns pixels back into dp, and its safe area runs the full 500 dp height.
 * getDeviceInfo is checked only for its platform field.
 */
package com.alibaba.garbero.basic.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The mini-app bridges getWindowInfo and getDeviceInfo: sizes of the page's render view in dp and the device fields. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoExtensionTest {
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * One list for all three send forms, so the two answers are read by index in call order.
     */
    private final BridgeCallback callback = new BridgeCallback() {
        @Override
        public void sendJSONResponse(JSONObject jsonObject) {
            answers.add(jsonObject);
        }

        @Override
        public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
            answers.add(jsonObject);
        }

        @Override
        public void sendBridgeResponse(BridgeResponse response) {
            answers.add(response.get());
        }
    };

    @Test
    public void windowInfoGivesTheRenderViewInDpWithTheSafeArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The pixel size is dp times this density, so the answer must divide by the same density
        // to get back 300 and 500.
        float density = activity.getResources().getDisplayMetrics().density;
        View view = new View(activity);
        // Layout alone sets the view's size without attaching it. At density 2 it would be 600 by
        // 1000 px and still be answered as 300 by 500.
        view.layout(0, 0, Math.round(300 * density), Math.round(500 * density));
        Render render = (Render) Proxy.newProxyInstance(Render.class.getClassLoader(), new Class[]{Render.class},
                (proxy, method, args) -> "getView".equals(method.getName()) ? view : null);
        // Empty start params, so no start option changes the answered sizes.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getStartParams".equals(method.getName()) ? new Bundle() : null);

        new DeviceInfoExtension().getWindowInfo(callback, new ApiContext(activity, render, "2021", null), app);
        JSONObject info = answers.get(0);
        assertEquals(300, info.getIntValue("windowWidth"));
        assertEquals(500, info.getIntValue("windowHeight"));
        // With no insets the safe area height equals the full window height of 500.
        assertEquals(500, info.getJSONObject("safeArea").getIntValue("height"));

        new DeviceInfoExtension().getDeviceInfo(callback, new ApiContext(activity, render, "2021", null));
        assertEquals("Android", answers.get(1).getString("platform"));
    }
}
