package org.chromium.base;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** With no watchdog settings or local properties, the render thread is watched by default and the empty
 * duration and dump rates are left out of the start-up switches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadWatchdogTest {

    @Test
    public void unsetConfigWatchesRenderAndOmitsEmptyValues() {
        ConfigSink sink = ConfigSink.getInstance();
        ThreadWatchdog.addConfigHeaders(sink);

        assertEquals("render:1", sink.get("thread-watchdog-watch-list"));
        assertFalse(sink.hasFlag("thread-watchdog-duration"));
        assertFalse(sink.hasFlag("thread-watchdog-dump-js-rate"));
    }
}
