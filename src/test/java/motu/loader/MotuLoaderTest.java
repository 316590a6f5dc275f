/*
 * Checks that MotuLoader.getInstance returns one instance, and that two loaderStart calls register
 * once. This is measured by MotuRegistrar's static counter before and after.
 */
package motu.loader;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MotuLoaderTest {

    @Test
    public void loaderRegistersOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        MotuLoader loader = MotuLoader.getInstance();
        assertSame(loader, MotuLoader.getInstance());
        // The counter is static, so the test compares against its value before the calls rather
        // than against zero.
        int before = MotuRegistrar.registrations.get();
        loader.loaderStart(app);
        loader.loaderStart(app);
        assertTrue(loader.loadStarted.get());
        // The second loaderStart adds no registration.
        assertEquals(before + 1, MotuRegistrar.registrations.get());
    }
}
