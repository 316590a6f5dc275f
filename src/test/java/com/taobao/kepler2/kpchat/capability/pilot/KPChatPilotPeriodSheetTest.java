/*
 * Robolectric test that shows the pilot period sheet on a plain AppCompat activity, recreates that
 * activity and checks that the fragment manager then holds no sheet under its tag. The main looper
 * is idled after the show and again after the recreation, so each pending fragment transaction has
 * run before the next step.
 */
package com.taobao.kepler2.kpchat.capability.pilot;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

import static org.junit.Assert.assertNull;

/** The period sheet can't hand a choice on once the system recreates it, so it closes instead of showing. */
@RunWith(RobolectricTestRunner.class)
public class KPChatPilotPeriodSheetTest {

    @Test
    public void recreatedSheetCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The count, the time value and the callback are only inputs for the sheet; the callback
        // returns Unit.INSTANCE because it is a Kotlin function type.
        KPChatPilotPeriodSheet.Companion.show(controller.get().getSupportFragmentManager(), 10, 1764547200000L,
                days -> Unit.INSTANCE);
        ShadowLooper.idleMainLooper();

        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("PeriodSheet"));
        // Runs the activity to the end of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
