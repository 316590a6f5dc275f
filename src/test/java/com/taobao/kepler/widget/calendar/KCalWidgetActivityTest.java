/*
 * Checks the date-range picker of KCalWidgetActivity under Robolectric. Each test opens the
 * activity with a JSON-encoded date and subscribes TestSubscribers to the shared RxEventBus before
 * acting, so posted events are caught. Day clicks go through the static KCalLinear.onDayClick,
 * then the main looper is idled so the summary text and the confirm button update. Confirm must
 * post a DateRangeEvent with both days and finish. The left nav button must post one ResetEvent
 * and finish. A KCalLinear built on its own must fill a six-row month.
 */
package com.taobao.kepler.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.widget.nav.KNavBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import rx.observers.TestSubscriber;

/** k-widget-1: the date-range picker takes a start and an end day, then confirm posts the range and closes. */
@RunWith(RobolectricTestRunner.class)
public class KCalWidgetActivityTest {

    /**
     * Months count from 0 here: day(2024, 2, 10) is shown as "03/10".
     */
    private static KCalLinear.ItemDTO day(int year, int month, int dayOfMonth) {
        KCalLinear.ItemDTO item = new KCalLinear.ItemDTO();
        item.year = year;
        item.month = month;
        item.day = dayOfMonth;
        return item;
    }

    @Test
    public void startThenEndDayEnableConfirmWhichPostsTheRange() {
        Date now = CalUtils.toDate(2024, 2, 20);
        // The date is passed as its fastjson JSON string under the DATE key.
        Intent intent = new Intent().putExtra(KCalWidgetActivity.DATE, JSON.toJSONString(now));
        KCalWidgetActivity activity = Robolectric.buildActivity(KCalWidgetActivity.class, intent).setup().get();
        TextView summary = activity.findViewById(R.id.cal_date_select);
        View confirm = activity.findViewById(R.id.cal_confirm);
        TestSubscriber<AdEvents.DateRangeEvent> ranges = new TestSubscriber<>();
        // The subscription comes before any click, so the range posted by confirm is captured.
        RxEventBus.getDefault().toObservable(AdEvents.DateRangeEvent.class).subscribe(ranges);

        // onDayClick is static and gets a null second argument. The first click sets the start
        // day.
        KCalLinear.onDayClick(day(2024, 2, 10), null);
        // Running the queued main-looper work lets the summary text and the confirm button reflect
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        // "至 -" shows that no end day has been chosen yet.
        assertEquals("2024 03/10 至 -", summary.getText().toString());
        assertFalse(confirm.isClickable());

        KCalLinear.onDayClick(day(2024, 2, 15), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024 03/10 至 2024 03/15", summary.getText().toString());
        assertTrue(confirm.isClickable());

        // The range is read right after performClick with no idle, so it is posted on the calling
        // thread.
        confirm.performClick();
        assertEquals(CalUtils.toDate(2024, 2, 10), ranges.getOnNextEvents().get(0).mStartDate);
        assertEquals(CalUtils.toDate(2024, 2, 15), ranges.getOnNextEvents().get(0).mEndDate);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEarlierEndDayRestartsTheRangeAndCloseResets() {
        KCalWidgetActivity activity = Robolectric.buildActivity(KCalWidgetActivity.class,
                new Intent().putExtra(KCalWidgetActivity.DATE, JSON.toJSONString(CalUtils.toDate(2024, 2, 20)))).setup().get();
        TextView summary = activity.findViewById(R.id.cal_date_select);
        TestSubscriber<AdEvents.ResetEvent> resets = new TestSubscriber<>();
        RxEventBus.getDefault().toObservable(AdEvents.ResetEvent.class).subscribe(resets);

        KCalLinear.onDayClick(day(2024, 2, 12), null);
        // A second day earlier than the start, 5 before 12, does not close the range. It becomes
        // the new start, and the end is cleared.
        KCalLinear.onDayClick(day(2024, 2, 5), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024 03/05 至 -", summary.getText().toString());
        assertFalse(activity.findViewById(R.id.cal_confirm).isClickable());

        KNavBar navBar = activity.findViewById(R.id.knavBar);
        // The nav bar's left button closes the picker and posts exactly one ResetEvent.
        navBar.getLeftBtn().performClick();
        assertEquals(1, resets.getOnNextEvents().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMonthGridShowsEveryDayOfItsMonth() {
        KCalWidgetActivity activity = Robolectric.buildActivity(KCalWidgetActivity.class,
                new Intent().putExtra(KCalWidgetActivity.DATE, JSON.toJSONString(CalUtils.toDate(2024, 2, 20)))).setup().get();
        // The grid is built directly with the activity as its Context and no attributes.
        KCalLinear grid = new KCalLinear(activity, null);
        // March 2025 (month 2) starts on a Saturday, so its 31st falls in a sixth row
        grid.setYearMonth(2025, 2);
        // Row index 5 is the sixth row. It must be visible for a month that needs six rows.
        assertEquals(View.VISIBLE, grid.getRow(5).getVisibility());
        // With six leading cells before a Saturday first day, as a Sunday-first week gives, the
        // 31st lands at cell 6 + 30 = 36. That is in row 36 / 7 = 5.
        assertEquals("31", ((TextView) grid.getItem(36).findViewById(R.id.kcal_day)).getText().toString());
    }
}
