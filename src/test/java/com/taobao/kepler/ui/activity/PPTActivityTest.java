/*
 * Checks the slideshow screen, which takes a list of image URLs from its intent and shows them in
 * a ViewPager. It checks the page count, the title the adapter gives to page 1 and the "1 / 3"
 * counter on the first page. It then jumps to the last page and finds the page whose counter reads
 * "3 / 3".
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** kua-59: the slideshow pages through the given images and counts "position / total". */
@RunWith(RobolectricTestRunner.class)
public class PPTActivityTest {

    @Test
    public void pagesThroughTheImagesWithACounter() {
        // Three local file URLs are enough to page through; nothing here loads them from a
        // network.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("file:///sdcard/a.png", "file:///sdcard/b.png", "file:///sdcard/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class)
                .putStringArrayListExtra(PPTActivity.RAW_URL_LIST, urls);
        PPTActivity activity = Robolectric.buildActivity(PPTActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        // Idling lets the pager create its first pages.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, pager.getAdapter().getCount());
        // getPageTitle(1) returns "Image1".
        assertEquals("Image1", pager.getAdapter().getPageTitle(1).toString());
        // The counter is one-based: page 0 of 3 reads "1 / 3".
        assertEquals("1 / 3", ((TextView) pager.getChildAt(0).findViewById(R.id.indexer)).getText().toString());

        // false jumps without a scroll animation, so one idle settles the pager.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView third = null;
        // A child's index need not equal its page position, so every child is searched for the
        // last page's counter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(R.id.indexer);
            if ("3 / 3".contentEquals(t.getText())) third = t;
        }
        assertEquals("3 / 3", third.getText().toString());
    }
}
