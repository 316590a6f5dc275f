/*
 * Checks that MixEngine turns a create url marked with the h5 engine type into a MixH5PageRender.
 * It also checks that, after init and load, the render's web view loads the url with the
 * pushWindowParam entries added as query parameters. The App and Page fakes return harmless
 * defaults for primitive-returning methods, so the render's setup does not fail on unboxing null.
 */
package com.alibaba.triver.pha_engine.mix.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import h5render.MixH5PageRender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** trv-14 (Mix engine): a page pushed as h5 with a param renders in a web view loading the page url with that param. */
@RunWith(RobolectricTestRunner.class)
public class MixEngineTest {

    @Test
    public void h5PageLoadsUrlWithPushedParam() {
        Bundle sceneParams = new Bundle();
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getAppId": return "2021002";
                case "getSceneParams": return sceneParams;
                case "getStartParams": return new Bundle();
                // Boolean-returning methods get false, because a proxy handler that returns null
                // for a primitive return type throws NullPointerException.
                default: return method.getReturnType() == boolean.class ? false : null;
            }
        });
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class[]{Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app : (method.getReturnType() == long.class ? 0L : null));

        MixEngine engine = new MixEngine("2021002", app);
        // setup() takes the FragmentActivity through create, start and resume, so the render gets
        // a fully started host.
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateParams params = new CreateParams();
        // The garbero_mix_page_engine_type=h5 query is what selects the h5 render asserted below.
        params.createUrl = "detail.html?garbero_mix_page_engine_type=h5";
        params.startParams = new Bundle();
        JSONObject pushed = new JSONObject();
        pushed.put("from", "home");
        // Stored under pushWindowParam, the key the TinyApp pushWindow call also uses, so the
        // render sees it the way a pushed page would.
        params.startParams.putSerializable("pushWindowParam", pushed);

        Render render = engine.renderCreate(activity, page, params);

        assertTrue(render instanceof MixH5PageRender);
        MixH5PageRender h5Render = (MixH5PageRender) render;
        // init runs before load; load uses the view it sets up.
        h5Render.init();
        // The packaged bridge script (tinyapp_bridge_src.js) is not in the tree; the config switch
        // lets the page load without it.
        RVConfigService config = RVProxy.get(RVConfigService.class);
        config.putConfigCache("protectPhaNullAsset", "true");
        try {
            // Resetting the switch in finally restores "false" even when load throws.
            h5Render.load(null);
        } finally {
            config.putConfigCache("protectPhaNullAsset", "false");
        }
        // The web view is the first child of the render's root view.
        WebView webView = (WebView) ((ViewGroup) h5Render.getView()).getChildAt(0);
        // Since the url already has a query, the pushed param is appended with "&":
        // "detail.html?garbero_mix_page_engine_type=h5" plus "&from=home".
        assertEquals("detail.html?garbero_mix_page_engine_type=h5&from=home", webView.getUrl());
    }
}
