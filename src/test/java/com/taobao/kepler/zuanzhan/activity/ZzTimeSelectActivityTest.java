/*
 * Tests the report time picker and one screen that opens it. Arguments travel as numbered extras,
 * each a fastjson string in JSONn with its class name in CLASSn. For the picker, slot 0 holds the
 * asking screen's ContextHash and slot 1 holds the TimeRangeParams. The first test subscribes to
 * TimedEvent on RxEventBus around a single row click. The second builds ZzChargeAcitivty against
 * LocalMtop and counts its time buttons after a pause and resume.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.zuanzhan.c.TimedEvent;
import com.taobao.kepler.zuanzhan.ui.common.TimeRangeParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The report time picker lists the presets it is given plus a custom range, and tells the asking screen which one was picked. */
@RunWith(RobolectricTestRunner.class)
public class ZzTimeSelectActivityTest {

    /**
     * Builds one name/value preset of the kind mReportTimeList holds.
     */
    private static MKeyValueDTO preset(String name, String value) {
        MKeyValueDTO dto = new MKeyValueDTO();
        dto.name = name;
        dto.value = value;
        return dto;
    }

    @Test
    public void pickingAPresetPostsItForTheAskingScreenAndCloses() {
        TimeRangeParams params = new TimeRangeParams();
        params.mReportTimeList = new ArrayList<>();
        params.mReportTimeList.add(preset("today", "1"));
        params.mReportTimeList.add(preset("yesterday", "2"));
        // Index 0 marks today as the current preset.
        params.mTimeIndex = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzTimeSelectActivity.class);
        // The hash 42 travels to the picker and comes back in the posted event's mHashCode, so the
        // event can be matched to the screen that asked.
        intent.putExtra("JSON0", JSON.toJSONString(new BaseActivity.ContextHash(42)));
        intent.putExtra("CLASS0", BaseActivity.ContextHash.class.getName());
        intent.putExtra("JSON1", JSON.toJSONString(params));
        intent.putExtra("CLASS1", TimeRangeParams.class.getName());
        ZzTimeSelectActivity activity = Robolectric.buildActivity(ZzTimeSelectActivity.class, intent).setup().get();

        ViewGroup rows = activity.findViewById(R.id.time_list);
        // Only two rows appear for two presets: the current preset, today, is left out, leaving
        // yesterday and then the custom range.
        assertEquals(2, rows.getChildCount());
        assertEquals("自定义时间", ((TextView) rows.getChildAt(1).findViewById(R.id.time_title)).getText().toString());

        List<TimedEvent> posted = new ArrayList<>();
        // The lifecycle owner passed is null, so the subscription is ended by hand right after the
        // click.
        rx.Subscription subscription = RxEventBus.getDefault().onEvent(TimedEvent.class, (com.trello.rxlifecycle.components.support.RxAppCompatActivity) null).subscribe(posted::add);
        rows.getChildAt(0).performClick();
        // Unsubscribing before the asserts keeps later posts out of the list.
        subscription.unsubscribe();
        assertEquals(1, posted.size());
        // The index is the preset's position in mReportTimeList, not its row: row 0 shows
        // yesterday, which is entry 1.
        assertEquals(1, posted.get(0).index);
        assertEquals("2", posted.get(0).dto.value);
        assertEquals(42, posted.get(0).mHashCode);
        // Picking a preset must also finish the picker.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenShowsOneTimeButtonHoweverOftenItComesBack() throws Exception {
        TimeRangeParams params = new TimeRangeParams();
        params.mReportTimeList = new ArrayList<>();
        params.mReportTimeList.add(preset("today", "1"));
        // The charge screen takes the TimeRangeParams in slot 0, with no ContextHash slot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzChargeAcitivty.class);
        intent.putExtra("JSON0", JSON.toJSONString(params));
        intent.putExtra("CLASS0", TimeRangeParams.class.getName());
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok("{}"))) {
            TestAccounts.signInRestored();
            ActivityController<ZzChargeAcitivty> screen = Robolectric.buildActivity(ZzChargeAcitivty.class, intent).setup();
            // back from the time picker
            screen.pause().resume();
            // Every child of the content frame that contains a time_select view counts as one
            // button.
            ViewGroup content = screen.get().findViewById(android.R.id.content);
            int buttons = 0;
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i).findViewById(R.id.time_select) != null) buttons++;
            }
            // Exactly one button must remain; a second one would mean resuming added another.
            assertEquals(1, buttons);
            // Signs out inside the try, before LocalMtop closes.
            TestAccounts.signOut();
        }
    }
}
