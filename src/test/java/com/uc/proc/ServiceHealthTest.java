package com.uc.proc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * A service's short lives are counted across restarts; a long life clears the count for the next start too
 * (com.uc.proc is instrumented so that its clock is the looper's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.uc.proc")
public class ServiceHealthTest {

    @Test
    public void longLifeClearsTheStoredShortLifeCount() {
        ServiceConfig.ensureInitialized();
        ServiceSetting setting = new ProcessGroup(0, 1, 0, "com.example.TestChildService", 1, 0).processes[0];
        ServiceHealth health = setting.shortLifeTracker;
        for (int i = 0; i < 5; i++) {
            health.onEvent(35);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        health.onEvent(35);
        assertEquals(0, health.getShortLifeCount());

        // the process restarts: its health is read back from what was stored
        assertFalse(new ServiceHealth(setting).meetShortLifeCondition());
    }
}
