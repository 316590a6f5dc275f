/*
 * Checks that PHATabContainerLifecycleExtension picks up the PHA AppController held by the engine
 * that rendered the page. The test stores a controller in a PHAEngine, has the engine create the
 * page's render, and then calls onPageEnter first with null and then with that page. The extension
 * is expected to follow the page to its render and the render to its engine's data.
 */
package com.alibaba.triver.pha_engine.mix;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.triver.pha_engine.PHAEngine;
import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** trv-11 (PHA tab lifecycle): entering a page rendered by PhaRender picks up the PHA controller its engine holds. */
@RunWith(RobolectricTestRunner.class)
public class PHATabContainerLifecycleExtensionTest {

    @Test
    public void pageEnterTakesEngineController() {
        Bundle sceneParams = new Bundle();
        // The fake App answers only getSceneParams, with an empty bundle; all other methods return
        // null.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getSceneParams".equals(method.getName()) ? sceneParams : null);
        PHAEngine engine = new PHAEngine("2021001", app);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A real AppController bound to the activity, a local manifest url and the MINIAPP
        // container type.
        AppController controller = new AppController(activity, "http://127.0.0.1/manifest.json", PHAContainerType.MINIAPP, null, 1);
        // The controller is stored in the engine's data under AppController.class, where the
        // extension is expected to find it.
        engine.setData(AppController.class, controller);
        // A one-element array lets the Page lambda return the render assigned later; the Page must
        // exist before renderCreate can be given it.
        Render[] render = new Render[1];
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class[]{Page.class},
                (proxy, method, args) -> "getRender".equals(method.getName()) ? render[0] : null);
        render[0] = engine.renderCreate(activity, page, new CreateParams());

        PHATabContainerLifecycleExtension extension = new PHATabContainerLifecycleExtension();
        // A null page is ignored: it neither throws nor sets appController.
        extension.onPageEnter(null);
        assertNull(extension.appController);
        extension.onPageEnter(page);
        // appController is a reference; get() must return the same controller instance the engine
        // holds.
        assertSame(controller, extension.appController.get());
    }
}
