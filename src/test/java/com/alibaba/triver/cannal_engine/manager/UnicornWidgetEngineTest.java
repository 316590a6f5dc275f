/*
 * Covers two duties of UnicornWidgetEngine: flushing the queue of pending tasks even when one task
 * throws, and unregistering each widget's activity lifecycle callbacks on destroy. The second test
 * fills the engine's instances map and its inited flag, and the widget's activity and
 * lifecycleCallbacks, directly instead of running init and render.
 */
package com.alibaba.triver.cannal_engine.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/** The widget engine replays queued work after init and releases its widgets when it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class UnicornWidgetEngineTest {

    @Test
    public void aFailingQueuedTaskDoesNotStopTheOthers() {
        UnicornWidgetEngine engine = new UnicornWidgetEngine();
        AtomicInteger ran = new AtomicInteger();
        // The first queued task throws. The second can only run if flushPendingTasks contains the
        // failure, and the test itself only passes if that exception does not propagate.
        engine.addPendingTask(() -> {
            throw new IllegalStateException("render failed");
        });
        engine.addPendingTask(ran::incrementAndGet);

        engine.flushPendingTasks();

        assertEquals(1, ran.get());
    }

    @Test
    public void destroyUnregistersEachWidgetsActivityCallbacks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
                (p, m, a) -> m.getName().equals("getAppId") ? "2021" : m.getReturnType() == boolean.class ? false : null);
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class[]{Page.class},
                (p, m, a) -> m.getName().equals("getApp") ? app : m.getReturnType() == boolean.class ? false : null);
        AtomicInteger created = new AtomicInteger();
        UnicornWidgetEngine engine = new UnicornWidgetEngine();
        // The widget is an inner-class instance, so it is created through the engine. Only a Page
        // is supplied; the other arguments are null or false.
        UnicornWidgetEngine.UnicornWidgetInstance widget = engine.new UnicornWidgetInstance(page, null, null, false);
        widget.activity = activity;
        // The callbacks proxy counts onActivityCreated calls. equals is answered by identity so
        // the application can find these callbacks again when unregistering them; every other
        // method returns null.
        widget.lifecycleCallbacks = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                Application.class.getClassLoader(), new Class[]{Application.ActivityLifecycleCallbacks.class},
                (p, m, a) -> {
                    if (m.getName().equals("onActivityCreated")) {
                        created.incrementAndGet();
                    }
                    return m.getName().equals("equals") ? p == a[0] : null;
                });
        activity.getApplication().registerActivityLifecycleCallbacks(widget.lifecycleCallbacks);
        // The widget is put into the engine's map and the engine is flagged as initialised without
        // running init.
        engine.instances.put("w1", widget);
        engine.inited = true;

        engine.destroy();
        // Creating a new activity notifies every callback that is still registered. A count of 0
        // shows that destroy unregistered the widget's callbacks.
        Robolectric.buildActivity(FragmentActivity.class).setup();

        assertEquals(0, created.get());
    }
}
