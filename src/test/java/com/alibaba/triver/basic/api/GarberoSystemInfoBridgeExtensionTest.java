/*
 * Checks the JSON that getSystemInfo hands to its callback when it runs against a Robolectric
 * activity with App and Render objects built from dynamic proxies. The engine type placed in the
 * AppModel's extend infos decides two things: whether the widget fields are added, and whether
 * windowWidth comes from the render view or from the screen. When the ApiContext has no Render,
 * the base device info is returned without those fields.
 */
package com.alibaba.triver.basic.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class GarberoSystemInfoBridgeExtensionTest {

    /**
     * The App proxy answers only getAppId, getData(AppModel.class) and getStartParams. Any other
     * method with a primitive boolean return gives false, so unboxing never meets null, and every
     * other method gives null.
     */
    private static App app(String engineType) {
        AppModel model = new AppModel();
        JSONObject extendInfos = new JSONObject();
        extendInfos.put("engineType", engineType);
        model.setExtendInfos(extendInfos);
        return (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getAppId": return "3000000001";
                case "getData": return args[0] == AppModel.class ? model : null;
                case "getStartParams": return new Bundle();
                default: return method.getReturnType() == boolean.class ? false : null;
            }
        });
    }

    /**
     * The Render proxy exposes only the given activity and view; every other method returns null.
     */
    private static Render render(Activity activity, View view) {
        return (Render) Proxy.newProxyInstance(Render.class.getClassLoader(), new Class[]{Render.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getActivity": return activity;
                case "getView": return view;
                default: return null;
            }
        });
    }

    /**
     * The response lands in a one-element array so the anonymous callback can write it. answer[0]
     * is still null if no JSON response is sent before getSystemInfo returns. Bridge responses are
     * ignored.
     */
    private static JSONObject call(App app, ApiContext context) {
        JSONObject[] answer = new JSONObject[1];
        new GarberoSystemInfoBridgeExtension().getSystemInfo(context, app, new BridgeCallback() {
            @Override
            public void sendJSONResponse(JSONObject jsonObject) {
                answer[0] = jsonObject;
            }

            @Override
            public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
                answer[0] = jsonObject;
            }

            @Override
            public void sendBridgeResponse(BridgeResponse bridgeResponse) {
            }
        }, true, null);
        return answer[0];
    }

    @Test
    public void addsMiniAppFieldsToTheDeviceSystemInfo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // The layout gives the view a width of 400 pixels to report. For example, at a density of
        // 2.0 the expected windowWidth is round(400 / 2.0) = 200.
        view.layout(0, 0, 400, 300);
        float density = activity.getResources().getDisplayMetrics().density;

        JSONObject widget = call(app("widget"), new ApiContext(activity, render(activity, view), "3000000001", null));
        assertEquals("Android", widget.getString("platform"));
        assertEquals(true, widget.getBoolean("isWidget"));
        assertEquals("1.2.0", widget.getString("sdkRequestVersion"));
        assertEquals(true, widget.getBoolean("enableRaxWidgetV2"));
        // a widget reports its render view's width (in dp) as the window width
        assertEquals(Math.round(400 / density), widget.getIntValue("windowWidth"));

        // This uses the same activity and view with engine type "web". windowWidth now comes from
        // the screen's widthPixels divided by density, not from the view.
        JSONObject page = call(app("web"), new ApiContext(activity, render(activity, view), "3000000001", null));
        assertEquals(false, page.getBoolean("isWidget"));
        assertEquals(Math.round(activity.getResources().getDisplayMetrics().widthPixels / density), page.getIntValue("windowWidth"));
    }

    @Test
    public void withoutARenderTheBaseInfoIsPassedOnUnchanged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ApiContext is built with a null Render.
        JSONObject info = call(app("widget"), new ApiContext(activity, null, "3000000001", null));
        assertNotNull(info.getString("model"));
        assertNull(info.get("isWidget"));
        // A null view gives a height of 0 rather than throwing.
        assertEquals(0, GarberoSystemInfoBridgeExtension.getRenderViewHeight(null));
    }
}
