/*
 * Checks that DebugWidgetActivity fills its list with twenty rows whose first child holds a title
 * numbered by the row, from 0 to 19.
 */
package com.taobao.kepler.widget.debug;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** k-widget-3: the widget list shows its twenty placeholder rows, in order. */
@RunWith(RobolectricTestRunner.class)
public class DebugWidgetActivityTest {

    @Test
    public void listsTwentyTitledRows() {
        DebugWidgetActivity activity = Robolectric.buildActivity(DebugWidgetActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.dlinearList);

        // Exactly twenty children must be in the list.
        assertEquals(20, list.getChildCount());
        assertEquals("title title 0", title(list, 0));
        assertEquals("title title 19", title(list, 19));
    }

    /**
     * Each row is a ViewGroup whose first child is the title TextView. The row index counts from
     * 0.
     */
    private static String title(ViewGroup list, int row) {
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getText().toString();
    }
}
