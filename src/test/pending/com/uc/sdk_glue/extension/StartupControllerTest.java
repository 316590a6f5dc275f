package com.uc.sdk_glue.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc.webview.internal.interfaces.ICore2Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * sdk_glue-1: the SDK side reaches the core's start-up controller by reflection, as it does at
 * run time; building it queues the "init" task on the SDK channel, and cool-down reports its
 * stage (8) once however often it is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupControllerTest {
    private static final class Recorder implements ICore2Sdk {
        final List<String> tasks = new ArrayList<>();
        final List<String> statuses = new ArrayList<>();

        @Override public void postTask(String name, Runnable task) { tasks.add(name); }
        @Override public Object invoke(int id, Object[] params) { return null; }
        @Override public void onActivityStatus(int status) { }
        @Override public void onPageView(int type, String url) { }
        @Override public void onInitStatus(int stage, boolean done) { statuses.add(stage + ":" + done); }
    }

    @Test
    public void reflectionEntryQueuesInitAndCoolDownReportsOnce() throws Exception {
        Recorder sdk = new Recorder();
        ICore2Sdk.Instance.set(sdk);

        Object controller = Class.forName("com.uc.sdk_glue.extension.StartupController")
                .getMethod("getInstance").invoke(null);
        assertTrue(controller instanceof StartupController);
        assertTrue(sdk.tasks.contains("init"));

        StartupController.scheduleCoolDown();
        StartupController.scheduleCoolDown();
        assertEquals(1, sdk.statuses.stream().filter("8:false"::equals).count());
    }
}
