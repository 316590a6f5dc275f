package com.alibaba.garbero.cannal_engine.platformview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.PlatformViewHost;
import weexrender.WeexInstanceRegistry;

@RunWith(RobolectricTestRunner.class)
public class TRWidgetEmbedPlatformViewV3Test {

    @After
    public void clearProvider() {
        RVProxy.set(EmbedViewProvider.class, null);
    }

    /** Disposing an attached view takes its sender off the app's router and destroys its embed view. */
    @Test
    public void disposeUnregistersTheSenderAndDestroysTheEmbedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageRouter router = new MessageRouter() {
            @Override
            public Boolean shouldDelegate(String methodName, JSONObject param) {
                return false;
            }

            @Override
            public void dispatchMessage(String methodName, JSONObject param) {
            }
        };
        App app = (App) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getData".equals(method.getName()) && args[0] == MessageRouter.class ? router
                        : "getNodeId".equals(method.getName()) ? 1L : null);
        Page page = (Page) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app
                        : "getNodeId".equals(method.getName()) ? 2L : null);
        Render render = (Render) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Render.class},
                (proxy, method, args) -> "getPage".equals(method.getName()) ? page : null);
        MUSDKInstance instance = new MUSDKInstance(activity);
        WeexInstanceRegistry.putRenderToMuiseInstance(instance, render);
        List<String> destroyed = new ArrayList<>();
        RVProxy.set(EmbedViewProvider.class, (type, onPage) -> new BaseEmbedView() {
            @Override
            public View getView(int width, int height, String viewId, String t, Map<String, String> params) {
                return null;
            }

            @Override
            public void onDestroy() {
                destroyed.add(type);
            }
        });

        TRWidgetEmbedPlatformViewV3 view = new TRWidgetEmbedPlatformViewV3(activity, 3, "map");
        view.attach(new SimpleComponentHolder(instance), new PlatformViewHost());
        view.dispose();

        assertNull(router.getDelegate("3"));
        assertEquals("[map]", destroyed.toString());
    }
}
