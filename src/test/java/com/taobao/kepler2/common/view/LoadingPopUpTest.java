/*
 * Shows a loading popup on one activity and destroys that activity with the popup still open. It
 * then shows a second popup on a new activity and expects it to be showing.
 */
package com.taobao.kepler2.common.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadingPopUpTest {

    /** A loading popup left open by a screen that closed keeps no other screen's popup from showing. */
    @Test
    public void popupLeftOpenByAClosedScreenDoesNotBlockAnother() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        LoadingPopUp left = new LoadingPopUp(first.get());
        left.setLoadingDrawable(R.drawable.garbero_float_ball_anim);
        // Anchored to the activity's content view.
        left.show(first.get().findViewById(android.R.id.content));
        assertTrue(left.isShowing());
        // The popup is not dismissed before destroy; that is the case under test.
        first.pause().stop().destroy();

        // A fresh activity, so the second popup shares no window with the first.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingPopUp next = new LoadingPopUp(second);
        next.setLoadingDrawable(R.drawable.garbero_float_ball_anim);
        next.show(second.findViewById(android.R.id.content));
        assertTrue(next.isShowing());
    }
}
