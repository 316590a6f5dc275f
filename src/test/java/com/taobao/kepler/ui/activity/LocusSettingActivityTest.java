/*
 * Checks, under Robolectric, that turning the settings screen's switch on, when no gesture
 * password is required, starts the gesture screen in its step for entering a new gesture. The test
 * clears the need flag so the screen starts with its reset row hidden. It then flips the switch
 * and reads the intent that the application's shadow recorded.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.locus.SignatureType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.LocusSecurityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-40: switching the gesture lock on opens the gesture screen in its set-new step. */
@RunWith(RobolectricTestRunner.class)
public class LocusSettingActivityTest {

    @Test
    public void turningTheLockOnAsksForANewGesture() {
        // The flag lives on a singleton, so it is reset here; a value left true by another test
        // would show the reset row and fail the GONE check.
        LocusSecurityManager.getInstance().setIsNeedLocusPwd(false);
        LocusSettingActivity activity = Robolectric.setupActivity(LocusSettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.locus_rl_reset).getVisibility());

        ((SwitchCompat) activity.findViewById(R.id.locus_switch)).setChecked(true);

        // Robolectric records activities started from the screen on the application shadow instead
        // of launching them; getNextStartedActivity removes and returns the oldest one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocusAuthActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing step extra fail, because it can't equal SAMPLE's index.
        assertEquals(SignatureType.SAMPLE.getIndex(), next.getIntExtra(LocusAuthActivity.AUTH_STEP, -1));
        assertTrue(next.getBooleanExtra(LocusAuthActivity.IS_CHANGE_NEW, false));
    }
}
