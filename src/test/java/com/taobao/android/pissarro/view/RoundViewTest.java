/*
 * Checks that a wrap_content RoundView grows to twice its new radius after the radius is raised.
 */
package com.taobao.android.pissarro.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RoundViewTest {

    /** A view sized from its content grows with a larger radius, so the circle is not clipped. */
    @Test
    public void aLargerRadiusGrowsTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        RoundView view = new RoundView(activity);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // mRadius is read directly because the test shares RoundView's package; adding 20 to the
        // radius should widen the view by 40.
        view.setRadius(view.mRadius + 20);
        // Advances the main looper's clock by 300 ms, so any delayed work, such as a re-layout
        // after the radius change, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Width equals the diameter: for a radius r + 20 the width is 2r + 40.
        assertEquals(view.getRadius() * 2, view.getWidth());
    }
}
