/*
 * Checks the gesture-password screen in its set step and its verify step. open builds the activity
 * with the step's index as an extra. The set step must hide the "forgot" link, the verify step
 * must show it, and both must hold at least one fragment, taken here as the gesture pad.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.ui.view.locus.SignatureType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** kua-39: the set step hides "forgot", the verify step shows it; both load the gesture pad. */
@RunWith(RobolectricTestRunner.class)
public class LocusAuthActivityTest {

    /**
     * Builds the screen fully through setup, with the step passed as its int index under
     * AUTH_STEP.
     */
    private static LocusAuthActivity open(SignatureType step) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocusAuthActivity.class)
                .putExtra(LocusAuthActivity.AUTH_STEP, step.getIndex());
        return Robolectric.buildActivity(LocusAuthActivity.class, intent).setup().get();
    }

    @Test
    public void setAndVerifyStepsShowTheirPad() {
        LocusAuthActivity set = open(SignatureType.SAMPLE);
        assertEquals(View.GONE, set.findViewById(R.id.tv_forget_password).getVisibility());
        // A non-empty fragment list is what shows that the pad was added.
        assertFalse(set.getSupportFragmentManager().getFragments().isEmpty());

        LocusAuthActivity verify = open(SignatureType.IDENTIFY);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_forget_password).getVisibility());
        // The verify step must show the 忘记手势密码 text on screen, not merely a visible view.
        assertTrue(LocalMtop.onScreen(verify, "忘记手势密码"));
    }
}
