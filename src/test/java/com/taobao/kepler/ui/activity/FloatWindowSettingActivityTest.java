/*
 * Exercises the floating-window settings screen, using Robolectric to set whether the app may draw
 * over other apps. Each test seeds the stored preference and that permission, opens the screen and
 * checks that the switch reflects the stored flag. Without the permission, turning the switch on
 * stores the flag, clears the settings hint and starts the system overlay-permission screen, with
 * no window shown. With the permission, turning it off clears the flag and turning it back on
 * shows the window. The window manager is a shared singleton, so @After removes any window a test
 * left.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import com.taobao.kepler.R;
import com.taobao.kepler.floatwidget.window.FloatWindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.prefs.AppPreferences;

/**
 * kua-43: the floating-window switch shows the stored setting; turning it on stores it and drops
 * the hint, then shows the window when the app may draw over others, else opens the system screen
 * that grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowSettingActivityTest {

    @After
    public void removeWindow() {
        FloatWindowManager.INSTANCE.removeSmallWindow(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void turningOnWithoutOverlayRightOpensTheSystemScreen() {
        AppPreferences.setFloatWindowEnable(false);
        ShadowSettings.setCanDrawOverlays(false);
        FloatWindowSettingActivity activity = Robolectric.setupActivity(FloatWindowSettingActivity.class);
        SwitchCompat sw = activity.findViewById(R.id.float_window_switch);
        assertFalse(sw.isChecked());

        // setChecked fires the switch's change listener as a tap would, so the screen's handler
        // has run by the time the asserts below read the preferences.
        sw.setChecked(true);

        assertTrue(AppPreferences.isFloatWindowEnable());
        assertFalse(AppPreferences.isFloatWindowSettingHintEnable());
        // The permission screen is only recorded as a started intent on the activity's shadow, and
        // its action identifies it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        assertFalse(FloatWindowManager.INSTANCE.isWindowShowing());
    }

    @Test
    public void turningOnWithOverlayRightShowsTheWindow() {
        AppPreferences.setFloatWindowEnable(true);
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowSettingActivity activity = Robolectric.setupActivity(FloatWindowSettingActivity.class);
        SwitchCompat sw = activity.findViewById(R.id.float_window_switch);
        assertTrue(sw.isChecked());

        // The switch starts checked, so it is turned off first; setting it checked again straight
        // away would change nothing and fire no listener.
        sw.setChecked(false);
        assertFalse(AppPreferences.isFloatWindowEnable());
        sw.setChecked(true);

        assertTrue(FloatWindowManager.INSTANCE.isWindowShowing());
    }
}
