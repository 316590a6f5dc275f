/*
 * Drives the video platform view under Robolectric: proxies give it a render, page and app, a stub
 * provider hands back a recording embed view, then bindData and three JS methods run. The stub
 * records the created type, each render call's params and each message as action plus params JSON.
 * The asserts then check that one video embed view is made, that its view sits in the container,
 * that props reach the embed view under its own keys, and that each method call becomes one
 * message in call order.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import host.PlatformViewHost;
import weexrender.WeexInstanceRegistry;

/** The widget video platform view: the page's video embed view is made, rendered with its props and driven by the JS methods. */
@RunWith(RobolectricTestRunner.class)
public class TRWidgetVideoPlatformViewV3Test {

    @After
    public void clearProvider() {
        RVProxy.set(EmbedViewProvider.class, null);
    }

    @Test
    public void jsMethodsReachTheVideoEmbedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app answers an app id and node id 1, and the page answers this app and node id 2;
        // every other method on these proxies returns null.
        App app = (App) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "2021"
                        : "getNodeId".equals(method.getName()) ? 1L : null);
        Page page = (Page) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app
                        : "getNodeId".equals(method.getName()) ? 2L : null);
        Render render = (Render) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Render.class},
                (proxy, method, args) -> "getPage".equals(method.getName()) ? page : null);
        MUSDKInstance instance = new MUSDKInstance(activity);
        // Registers the render for this instance so the view can reach the page once attached to a
        // holder of it.
        WeexInstanceRegistry.putRenderToMuiseInstance(instance, render);

        List<String> created = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        List<JSONObject> renders = new ArrayList<>();
        // Returned from the embed view's getView; the test expects this exact object as the
        // container's first child.
        View player = new View(activity);
        // Records each requested type, then returns an embed view that records render params and
        // each message as its action followed by its params JSON.
        RVProxy.set(EmbedViewProvider.class, (type, onPage) -> {
            created.add(type);
            return new BaseEmbedView() {
                @Override
                public View getView(int width, int height, String viewId, String t, Map<String, String> params) {
                    return player;
                }

                @Override
                public void onReceivedRender(JSONObject params, BridgeCallback callback) {
                    renders.add(params);
                }

                @Override
                public void onReceivedMessage(String action, JSONObject params, BridgeCallback callback) {
                    messages.add(action + params.toJSONString());
                }
            };
        });

        TRWidgetVideoPlatformViewV3 view = new TRWidgetVideoPlatformViewV3(activity, 3);
        view.attach(new SimpleComponentHolder(instance), new PlatformViewHost());
        HashMap<String, String> props = new HashMap<>();
        props.put("src", "https://example.invalid/a.mp4");
        props.put("objectFit", "contain");
        // Empty attrs and events with only src and objectFit props; the asserts expect the first
        // render call to carry object-fit "contain" and show-thin-progress-bar "false", the latter
        // not set by any prop here.
        view.bindData(new HashMap<>(), props, new HashSet<>());
        view.play();
        // A JSON string argument arrives as the message params, giving seek{"position":12}.
        view.seek("{\"position\":12}");
        // An argument that is not JSON still sends the message, with empty params, as mute{} in
        // the expected list shows.
        view.mute("not json");

        assertEquals("[video]", created.toString());
        assertSame(player, ((ViewGroup) view.getView()).getChildAt(0));
        assertEquals("contain", renders.get(0).getString("object-fit"));
        assertEquals("false", renders.get(0).getString("show-thin-progress-bar"));
        assertEquals("[play{}, seek{\"position\":12}, mute{}]", messages.toString());
    }
}
