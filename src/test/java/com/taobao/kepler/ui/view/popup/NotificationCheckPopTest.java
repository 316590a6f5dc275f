/*
 * Shows a NotificationCheckPop over a blank activity and clicks its controls. The settings button
 * must start the system app-details page for this package in a new task and dismiss the popup only
 * after half a second. The close region dismisses it unless shouldDismiss(false) was called first.
 * click resets ButterKnife's shared debounce flag before each click, so the tests pass in any
 * order.
 */
package com.taobao.kepler.ui.view.popup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kuv-4: the popup asking to turn notifications on opens the app's system settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCheckPopTest {

    // ButterKnife's click listener ignores clicks until a runnable it posted after the last click
    // has run; the looper of an earlier test may have dropped that runnable.
    private static void click(NotificationCheckPop pop, int id) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // enabled is a static field, so the target passed is null; setting it true lets the next
        // click through.
        enabled.setBoolean(null, true);
        // Pending main-looper tasks run before the click, so work posted while the popup was shown
        // is done first.
        ShadowLooper.idleMainLooper();
        pop.getContentView().findViewById(id).performClick();
    }

    private NotificationCheckPop show(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        NotificationCheckPop pop = NotificationCheckPop.createNewPop(activity, root);
        // Gravity 0 at offset 0,0, anchored to the root, shows the popup at the window's top-left.
        pop.showAtLocation(root, 0, 0, 0);
        return pop;
    }

    @Test
    public void settingOpensAppDetailsAndDismissesLater() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NotificationCheckPop pop = show(activity);
        assertTrue(pop.isShowing());

        click(pop, R.id.setting);

        // Robolectric records activities started through the application instead of launching
        // them.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
        // The flag is tested with a bit mask because other flags may be set as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // dismissal waits half a second
        assertTrue(pop.isShowing());
        // Advances the main looper's clock by 500 ms, which runs the delayed dismissal.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(pop.isShowing());
    }

    @Test
    public void closeDismissesUnlessDismissalIsOff() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NotificationCheckPop kept = show(activity);
        // With dismissal turned off the close tap leaves this popup showing; a second popup on the
        // same activity then checks the default.
        kept.shouldDismiss(false);
        click(kept, R.id.close_region);
        assertTrue(kept.isShowing());

        NotificationCheckPop pop = show(activity);
        click(pop, R.id.close_region);
        assertFalse(pop.isShowing());
    }
}
