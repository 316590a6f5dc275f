package com.taobao.kepler.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.utils.CalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** k-widget-1: the display-ads picker opened with launchActivity shows with the style it was given. */
@RunWith(RobolectricTestRunner.class)
public class ZzCalWidgetActivityTest {

    @Test
    public void launchActivityOpensThePickerInItsStyle() {
        // a fresh bus: a calendar widget left open by another test would take this picker's events
        ReflectionHelpers.setStaticField(RxEventBus.class, "instance", null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ZzCalWidgetActivity.launchActivity(caller, CalUtils.toDate(2024, 2, 20), CalConfig.STYLE_SEL_PP);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ZzCalWidgetActivity activity = Robolectric.buildActivity(ZzCalWidgetActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("选择对比时间", ((TextView) activity.findViewById(R.id.cal_date_title)).getText().toString());
    }
}
