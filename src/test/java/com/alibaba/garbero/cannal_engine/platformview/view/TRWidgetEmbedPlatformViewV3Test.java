/*
 * Checks that disposing an attached embed platform view takes its message sender off the app's
 * router and calls onDestroy on the embed view made for its type. The router and render come from
 * helpers in EmbedPlatformViewTest, and a stub provider records each destroyed type.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.PlatformViewHost;
import weexrender.WeexInstanceRegistry;

@RunWith(RobolectricTestRunner.class)
public class TRWidgetEmbedPlatformViewV3Test {

    @After
    public void clearProvider() {
        // The embed view provider is process-wide RVProxy state, so clearing it after each test
        // keeps this stub out of other tests.
        RVProxy.set(EmbedViewProvider.class, null);
    }

    /** Disposing an attached view takes its sender off the app's router and destroys its embed view. */
    @Test
    public void disposeUnregistersTheSenderAndDestroysTheEmbedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageRouter router = EmbedPlatformViewTest.quietRouter();
        MUSDKInstance instance = new MUSDKInstance(activity);
        // Ties the instance to a render whose app routes through this router, so the view reaches
        // the router when attached to a holder of this instance.
        WeexInstanceRegistry.putRenderToMuiseInstance(instance, EmbedPlatformViewTest.renderOfAppWith(router));
        List<String> destroyed = new ArrayList<>();
        // The stub returns no Android view from getView and records the type it was made for when
        // onDestroy runs.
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

        // Id 3 and type "map" are what the asserts check: router key "3" holds no delegate after
        // dispose, and the destroyed list reads "[map]".
        TRWidgetEmbedPlatformViewV3 view = new TRWidgetEmbedPlatformViewV3(activity, 3, "map");
        view.attach(new SimpleComponentHolder(instance), new PlatformViewHost());
        view.dispose();

        assertNull(router.getDelegate("3"));
        assertEquals("[map]", destroyed.toString());
    }
}
