package com.taobao.orange;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.taobao.orange.service.OrangeApiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrangeConfigTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitUntil(done);
        assertTrue(done.getAsBoolean());
    }

    /** The singleton outlives a test (Robolectric shares the class), so each run starts from a fresh one. */
    @Before
    public void freshInstance() throws Exception {
        Field instance = OrangeConfig.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, new OrangeConfig());
        Field context = OrangeConfig.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, null);
        // Earlier tests' tasks can hold the shared pool's two threads (a bind that never comes waits
        // 20 s); fresh executors keep this test's registration from queueing behind them.
        for (String name : new String[]{"scheduledExecutor", "singleExecutor"}) {
            Field executor = ThreadPoolExecutorFactory.class.getDeclaredField(name);
            executor.setAccessible(true);
            ExecutorService old = (ExecutorService) executor.get(null);
            if (old != null) {
                old.shutdownNow();
            }
            executor.set(null, null);
        }
    }

    @Test
    public void configComesFromLocalSettingElseDefault_andListenersHearChanges() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OrangeConfig orange = OrangeConfig.getInstance();
        // Before init there is no service: the caller's default comes back.
        assertEquals("def", orange.getConfig("kp_group", "k", "def"));
        assertNull(orange.getConfigs("kp_group"));

        context.getSharedPreferences("orange_kp_group", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        // As on a phone, binding OrangeApiService hands back the binder its onBind returns.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, OrangeApiService.class),
                Robolectric.setupService(OrangeApiService.class).onBind(null));
        orange.init(context);
        waitFor(() -> "v".equals(orange.getConfig("kp_group", "k", "def")));
        assertEquals("def", orange.getConfig("kp_group", "missing", "def"));
        assertEquals("def", orange.getConfig("", "k", "def"));
        Map<String, String> all = orange.getConfigs("kp_group");
        assertEquals("v", all.get("k"));

        List<String> updated = new ArrayList<>();
        orange.registerListener(new String[]{"kp_group"}, (ConfigUpdateListener) updated::add);
        // The registration runs on orange's pool: the change is written once it is done.
        java.util.concurrent.ThreadPoolExecutor pool = ThreadPoolExecutorFactory.getScheduledExecutor();
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        context.getSharedPreferences("orange_kp_group", Context.MODE_PRIVATE).edit().putString("k", "w").commit();
        waitFor(() -> updated.contains("kp_group"));
        waitFor(() -> "w".equals(orange.getConfig("kp_group", "k", "def")));
    }
}
