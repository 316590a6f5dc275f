/*
 * Runs the tools extension on a plain Robolectric activity with every executor replaced by one
 * that runs tasks on the calling thread, so the detectors finish inside onStartSuccess. The first
 * test follows the results from the floating ball to the intent that starts the analyzer activity.
 * The second feeds fake App and Page proxies to showPrefetchActivity and reads the PrefetchResult
 * back from the started intent.
 */
package com.alibaba.triver.tools.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.triver.tools.GarberoEnvAnalyzerActivity;
import com.alibaba.triver.tools.GarberoPrefetchToolActivity;
import com.alibaba.triver.tools.detector.Detector;
import com.alibaba.triver.tools.prefetch.PrefetchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.resources3.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class GarbeRoToolsExtensionTest {

    /**
     * Every getExecutor type answers with Runnable::run, so submitted work completes before the
     * submitting call returns; getScheduledExecutor returns null.
     */
    @Before
    public void runExecutorsInline() {
        RVProxy.set(RVExecutorService.class, new RVExecutorService() {
            @Override
            public Executor getExecutor(ExecutorType type) {
                return Runnable::run;
            }

            @Override
            public ScheduledExecutorService getScheduledExecutor() {
                return null;
            }
        });
    }

    @After
    public void restoreExecutors() {
        // RVProxy is static, so the inline executor service is removed before other test classes
        // run.
        RVProxy.set(RVExecutorService.class, null);
    }

    @Test
    public void failedChecksShowTheBallThatOpensTheAnalyzerWithEveryResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new GarbeRoToolsExtension().onStartSuccess(activity, null);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The ball is added to the activity's decor view under a fixed resource id.
        View ball = decor.findViewById(ResourceIds.env_floatball);
        assertNotNull(ball);
        assertTrue(ball.getBackground() instanceof AnimationDrawable);
        // Idling one second of main-looper time lets any posted animation start run before
        // isRunning is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((AnimationDrawable) ball.getBackground()).isRunning());

        ball.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GarberoEnvAnalyzerActivity.class.getName(), intent.getComponent().getClassName());
        // The analyzer receives every result, passing and failing, as a parcelable list under
        // "results".
        ArrayList<Detector.Result> results = intent.getParcelableArrayListExtra("results");
        // The count is fixed at 32, so adding or removing a check means changing this number.
        assertEquals(32, results.size());
        boolean failed = false;
        for (Detector.Result result : results) {
            assertNotNull(result.tag);
            assertNotNull(result.type);
            // At least one check must fail in the bare test environment, since the ball shows
            // failed checks.
            failed |= !"SUCCESS".equals(result.code);
        }
        assertTrue(failed);

        // Feeding the same intent to the analyzer checks that it can unparcel and show the list
        // without finishing.
        assertFalse(Robolectric.buildActivity(GarberoEnvAnalyzerActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void prefetchToolShowsThePrefetchOfThePagesApp() {
        PrefetchResult prefetch = new PrefetchResult();
        prefetch.addStaticResult("static one");
        // The App proxy answers getData(PrefetchResult.class) with the prepared result and null
        // for every other call; the Page proxy answers only getApp.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getData".equals(method.getName()) && args[0] == PrefetchResult.class ? prefetch : null);
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class[]{Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app : null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new GarbeRoToolsExtension().showPrefetchActivity(activity, page);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GarberoPrefetchToolActivity.class.getName(), intent.getComponent().getClassName());
        // The result travels as the Serializable extra "prefetchResult".
        assertEquals(prefetch, intent.getSerializableExtra("prefetchResult"));
    }
}
