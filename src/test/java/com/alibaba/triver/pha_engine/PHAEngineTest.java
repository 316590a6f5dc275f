/*
 * Tests the PHA engine's render creation. Creating an engine registers a bridge plugin class with
 * WindVane. A render built by the engine uses the AppController stored in the engine's data, and
 * hands the same controller to its EventBridge. The second test checks how the start URL and the
 * page's create URL are combined into the render's bundle URI. The stub helper answers by method
 * name, with zero or false defaults for primitive return types.
 */
package com.alibaba.triver.pha_engine;

import android.app.Activity;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVPluginManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.taobao.kepler.R;
import com.taobao.pha.core.PHAAdapter;
import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import app.pha.bridge.PhaBridgePlugin;
import miniapp.EventBridge;
import miniapp.PhaRender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** trv-14 (PHA engine): the engine registers the Garbero bridge plugin and its renders reuse the PHA app controller the engine holds. */
@RunWith(RobolectricTestRunner.class)
public class PHAEngineTest {

    /**
     * Gives the function's answer when it is non-null. Otherwise it returns false, 0 or 0L for
     * boolean, int and long, and null for any other type.
     */
    private static Object stub(Class<?> type, java.util.function.Function<String, Object> answers) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            Object answer = answers.apply(method.getName());
            if (answer != null) return answer;
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            return null;
        });
    }

    @Test
    public void renderReusesEngineController() {
        LaunchMonitorData monitorData = new LaunchMonitorData();
        Bundle sceneParams = new Bundle();
        App app = (App) stub(App.class, name -> {
            switch (name) {
                case "getAppId": return "2021001";
                case "getSceneParams": return sceneParams;
                case "getStartParams": return new Bundle();
                // getData returns monitorData whatever class is asked for, so every data lookup on
                // this app gets the launch monitor data.
                case "getData": return monitorData;
                default: return null;
            }
        });
        Page page = (Page) stub(Page.class, name -> "getApp".equals(name) ? app : null);

        PHAEngine engine = new PHAEngine("2021001", app);
        // Constructing the engine is enough to register PhaBridgePlugin under the name checked
        // here.
        assertSame(PhaBridgePlugin.class, WVPluginManager.getPluginClass("Garbero"));

        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppController controller = new AppController(activity, "http://127.0.0.1/manifest.json", PHAContainerType.MINIAPP, null, 1);
        // The controller is stored in the engine's data before renderCreate, so the render picks
        // it up.
        engine.setData(AppController.class, controller);
        CreateParams params = new CreateParams();
        params.createUrl = "pages/detail.html";
        Render render = engine.renderCreate(activity, page, params);

        PhaRender phaRender = (PhaRender) render;
        // init is called by the test itself before the render's fields are inspected.
        phaRender.init();
        // firstLoad is expected to be false when the render reuses a controller that already
        // exists.
        assertFalse(phaRender.firstLoad);
        assertSame(controller, phaRender.appController);
        assertEquals(R.id.pha_fragment_container, phaRender.getView().getId());
        // The create URL becomes the jump URL unchanged.
        assertEquals("pages/detail.html", phaRender.jumpUrl);
        assertTrue(phaRender.getRenderBridge() instanceof EventBridge);
        assertSame(controller, ((EventBridge) phaRender.getRenderBridge()).appController);
        // Render init records a phaInit entry in the launch monitor data.
        assertTrue(monitorData.containsKey("phaInit"));
    }

    @Test
    public void jumpUrlIsAddedToTheBundleUrlAsOneParameter() {
        Bundle startParams = new Bundle();
        // The ori_url start parameter supplies the base of the bundle URI.
        startParams.putString("ori_url", "https://m.shop.example/home");
        LaunchMonitorData monitorData = new LaunchMonitorData();
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getAppId": return "2021002";
                case "getSceneParams": return new Bundle();
                case "getStartParams": return startParams;
                // Unlike the stub in the first test, getData here answers only for
                // LaunchMonitorData. Int methods get 0 and boolean methods get false.
                case "getData": return a[0] == LaunchMonitorData.class ? monitorData : null;
                default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
            }
        });
        Page page = (Page) stub(Page.class, name -> "getApp".equals(name) ? app : null);
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateParams params = new CreateParams();
        params.createUrl = "pages/detail.html?id=7&tab=2";
        // PHASDK is set up globally with an adapter for this test. The finally block resets it to
        // null so later tests do not inherit it.
        PHASDK.setup(new PHAAdapter(), null);
        try {
            PhaRender render = (PhaRender) new PHAEngine("2021002", app).renderCreate(activity, page, params);
            render.init();
            assertEquals("/home", render.bundleUri.getPath());
            // The whole create URL, including its own "?id=7&tab=2", comes back as one
            // pha_jump_url value. So its "&" and "=" did not split into separate parameters of the
            // bundle URI.
            assertEquals("pages/detail.html?id=7&tab=2", render.bundleUri.getQueryParameter("pha_jump_url"));
        } finally {
            PHASDK.setup(null, null);
        }
    }
}
