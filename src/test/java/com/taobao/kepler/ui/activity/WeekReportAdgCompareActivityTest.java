/*
 * Opens the ad-group compare activity with three groups in "data" and max_count 2. It checks that
 * all three rows are laid out one under another with the cancel and compare buttons visible. It
 * then clicks rows to show that a third pick is refused, and checks that tapping the compare
 * button starts CompareLandscapeActivity.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-28: at most max_count new items can be picked, and compare opens the side-by-side page. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportAdgCompareActivityTest {

    @Test
    public void picksUpToTheLimitAndOpensTheComparison() {
        // Three ad groups, each with status 1, plus an empty field list and a pick limit of 2.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WeekReportAdgCompareActivity.class)
                .putExtra("data", "[{\"adgroupId\":1,\"status\":1},{\"adgroupId\":2,\"status\":1},{\"adgroupId\":3,\"status\":1}]")
                .putExtra("field_list", "[]")
                .putExtra("max_count", 2);
        WeekReportAdgCompareActivity activity = Robolectric.buildActivity(WeekReportAdgCompareActivity.class, open).setup().get();
        LinearLayout items = activity.findViewById(R.id.compare_adg_item_container);
        // One row per entry in the "data" array.
        assertEquals(3, items.getChildCount());
        // the groups stand one under another, each in sight
        assertTrue(items.getChildAt(2).isShown() && items.getChildAt(2).getTop() > items.getChildAt(1).getTop());
        assertTrue(LocalMtop.onScreen(activity, "取消") && LocalMtop.onScreen(activity, "开始对比"));

        // The clicks pick rows 0 and 2, which reaches the limit of 2, so the later click on row 1
        // must leave it unchecked.
        items.getChildAt(0).performClick();
        items.getChildAt(2).performClick();
        items.getChildAt(1).performClick();
        assertTrue(((CheckBox) items.getChildAt(2).findViewById(R.id.week_report_adg_new_check_view)).isChecked());
        assertFalse(((CheckBox) items.getChildAt(1).findViewById(R.id.week_report_adg_new_check_view)).isChecked());

        // a finger on the words 开始对比 starts the compare
        Finger.tap(activity.findViewById(R.id.start_compare_btn));
        // Reads the intent of the next activity launched from the application, which must target
        // the landscape comparison.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompareLandscapeActivity.class.getName(), next.getComponent().getClassName());
    }
}
