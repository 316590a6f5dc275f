/*
 * Tests the mini-app engine from init through worker and render creation to destroy. App, Page and
 * PageContext are dynamic proxies built by fake, which passes the proxy itself, the method name
 * and the arguments to an Answers callback. Null answers are turned into false or 0L for boolean
 * and long methods. The engine is initialised first, then makes a JsiWorker for the app and a
 * TriverRender on the activity, and finally is destroyed.
 */
package com.alibaba.triver.miniapp.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.kernel.TriverEngine;
import com.alibaba.triver.triver_render.render.TriverRender;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.alibaba.triver.triver_worker.v8worker.jsi.JsiWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MiniappEngineImplTest {

    /**
     * Gets the proxy itself as well as the name and arguments, so an answer can return the proxy,
     * as bubbleFindNode does.
     */
    interface Answers {
        Object answer(Object self, String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Answers answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> {
                    Object answer = answers.answer(proxy, method.getName(), args);
                    // Only boolean and long return types get defaults. Other types get the
                    // callback's answer as given.
                    if (answer == null && method.getReturnType() == boolean.class) return false;
                    if (answer == null && method.getReturnType() == long.class) return 0L;
                    return answer;
                });
    }

    @Test
    public void initsThenMakesTheWorkerAndTheRenderOfTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppModel appModel = new AppModel();
        App app = fake(App.class, (self, name, args) -> {
            switch (name) {
                // getData hands back the AppModel only when asked for that class, and null for any
                // other type.
                case "getData": return args[0] == AppModel.class ? appModel : null;
                case "getAppId": return "3000000001";
                // bubbleFindNode returns the app proxy itself, so any node lookup that walks up
                // from the app ends at this app.
                case "bubbleFindNode": return self;
                default: return null;
            }
        });
        // The page context supplies only the activity. The render is expected to report that same
        // activity.
        PageContext pageContext = fake(PageContext.class, (self, name, args) -> name.equals("getActivity") ? activity : null);
        Page page = fake(Page.class, (self, name, args) -> {
            switch (name) {
                case "getApp": return app;
                case "getPageContext": return pageContext;
                default: return null;
            }
        });

        MiniappEngineImpl engine = new MiniappEngineImpl("1.0", app);
        final String[] outcome = new String[1];
        // The callback is expected to run before initEngine returns, because outcome is checked on
        // the next line without waiting.
        engine.initEngine(new InitParams(), new TriverEngine.InitCallback() {
            @Override
            public void success() {
                outcome[0] = "ok";
            }

            @Override
            public void fail(String code, String msg) {
                // On failure the code and message are joined with a space, so a failed init shows
                // both in the assertion message.
                outcome[0] = code + " " + msg;
            }
        });
        assertEquals("ok", outcome[0]);

        // The worker id and user agent passed here are the values the worker is then checked
        // against.
        Worker worker = engine.workerCreate(RuntimeEnvironment.getApplication(), app, "worker-1", "UA");
        assertTrue(worker instanceof JsiWorker);
        JsiWorker jsiWorker = (JsiWorker) worker;
        assertSame(app, jsiWorker.getApp());
        assertEquals("worker-1", jsiWorker.getWorkerId());
        // A new worker must report both bridge and render ready and must not be marked as
        // preloaded.
        assertTrue(jsiWorker.isBridgeReady() && jsiWorker.isRenderReady());
        assertFalse(jsiWorker.isPreload());

        Render render = engine.renderCreate(activity, page, new CreateParams());
        assertNotNull(render);
        assertSame(activity, render.getActivity());
        // The render keeps a reference back to the engine that created it.
        assertSame(engine, render.getEngine());
        assertTrue(((TriverRender) render).getView() instanceof WMLTRWebView);
        // isDestroyed must be true once onDestroy returns.
        engine.onDestroy();
        assertTrue(engine.isDestroyed());
    }
}
