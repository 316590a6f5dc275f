package com.uc.sdk_glue.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc.webview.internal.interfaces.ICore2Sdk;
import com.uc.webview.internal.interfaces.IPlatformPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sdk_glue-1: the SDK side reaches the core's start-up controller by reflection, as it does at
 * run time; building it queues the "init" task on the SDK channel, that task queues the platform
 * step, which installs the core's platform port; cool-down reports its stage (8) once however often
 * it is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupControllerTest {
    private static final class Recorder implements ICore2Sdk {
        final Map<String, Runnable> tasks = new HashMap<>();
        final List<String> statuses = new ArrayList<>();

        @Override public void postTask(String name, Runnable task) { tasks.put(name, task); }
        @Override public Object invoke(int id, Object[] params) { return null; }
        @Override public void onActivityStatus(int status) { }
        @Override public void onPageView(int type, String url) { }
        @Override public void onInitStatus(int stage, boolean done) { statuses.add(stage + ":" + done); }
    }

    @Test
    public void reflectionEntryStartsCoreAndCoolDownReportsOnce() throws Exception {
        Recorder sdk = new Recorder();
        ICore2Sdk.Instance.set(sdk);

        Object controller = Class.forName("com.uc.sdk_glue.extension.StartupController")
                .getMethod("getInstance").invoke(null);
        assertTrue(controller instanceof StartupController);
        // the singleton may have been built by an earlier test, on another channel: build one here
        new StartupController(0);
        sdk.tasks.get("init").run();
        sdk.tasks.get("ONDR-1").run();
        assertTrue(IPlatformPort.Instance.get() instanceof PlatformPortAdapter);

        // cool-down runs once per process; an earlier test may have used that
        ((java.util.concurrent.atomic.AtomicBoolean) ReflectionHelpers.getStaticField(StartupController.class, "startedFlag")).set(false);
        StartupController.scheduleCoolDown();
        StartupController.scheduleCoolDown();
        assertEquals(1, sdk.statuses.stream().filter("8:false"::equals).count());
    }
}
