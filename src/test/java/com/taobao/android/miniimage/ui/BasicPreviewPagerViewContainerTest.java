/*
 * Builds the preview container in an activity, installs its default header, and checks the
 * "n/total" indicator text after setData and after paging. Every change is followed by idling the
 * main looper, and only then is the indicator read. The second test shows that the total follows
 * the latest data even when the index stays the same.
 */
package com.taobao.android.miniimage.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.android.miniimage.IdRes2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The image preview pager: after setData the default header counts the shown image as "n/total",
 * and turning the page moves the count along.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicPreviewPagerViewContainerTest {

    @Test
    public void headerCountsTheShownImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasicPreviewPagerViewContainer container = new BasicPreviewPagerViewContainer(activity);
        // Set as the content view so that the container is attached to the activity's window.
        activity.setContentView(container);
        container.setDefaultHeaderView();
        // Three items; the second keeps its URL under a nested pic object, and it is still
        // counted, giving a total of 3.
        JSONArray images = JSON.parseArray(
                "[{\"picUrl\":\"/sdcard/a.png\"},{\"pic\":{\"picUrl\":\"/sdcard/b.png\"}},{\"picUrl\":\"/sdcard/c.png\"}]");

        // Index 0 reads "1/3", so the shown number is the index plus one.
        container.setData(0, images);
        shadowOf(Looper.getMainLooper()).idle();
        TextView indicator = container.findViewById(IdRes2.rate_indicator_textView);
        assertEquals("1/3", indicator.getText().toString());

        ViewPager pager = container.findViewById(IdRes2.rate_pic_pager_inner);
        // Page index 2 of 3 reads "3/3".
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", indicator.getText().toString());
    }

    /** New data shown at the same page counts the new total. */
    @Test
    public void headerCountsNewDataAtTheSameIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasicPreviewPagerViewContainer container = new BasicPreviewPagerViewContainer(activity);
        activity.setContentView(container);
        container.setDefaultHeaderView();
        // First data: three items shown at index 1, which reads "2/3".
        container.setData(1, JSON.parseArray("[{\"picUrl\":\"/sdcard/a.png\"},{\"picUrl\":\"/sdcard/b.png\"},{\"picUrl\":\"/sdcard/c.png\"}]"));
        shadowOf(Looper.getMainLooper()).idle();

        // The same index with only two items must read "2/2", so the total is taken from the new
        // data and not from the first.
        container.setData(1, JSON.parseArray("[{\"picUrl\":\"/sdcard/a.png\"},{\"picUrl\":\"/sdcard/b.png\"}]"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView indicator = container.findViewById(IdRes2.rate_indicator_textView);
        assertEquals("2/2", indicator.getText().toString());
    }
}
