/*
 * Checks that FluidLayout wraps children onto new lines and, past its last allowed line, hides a
 * child and leaves it out of the measured height.
 */
package com.taobao.kepler.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FluidLayoutTest {

    /** Three 60 px tags in 100 px take three lines; with two lines allowed the third is hidden and the height is two rows. */
    @Test
    public void aTagPastTheLastLineIsHiddenAndNotMeasured() {
        FluidLayout layout = new FluidLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            // Each child is 60 px wide and 20 px high. Two of them need 120 px, more than the 100
            // px width, so each starts its own line.
            layout.addView(new View(RuntimeEnvironment.getApplication()), new FluidLayout.LayoutParams(60, 20));
        }
        // With an exact width and an unspecified height, the measured height comes only from the
        // rows laid out: 2 rows × 20 px = 40.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
        assertEquals(View.GONE, layout.getChildAt(2).getVisibility());
        assertEquals(40, layout.getMeasuredHeight());
    }
}
