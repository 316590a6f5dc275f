/*
 * Binds one view holder first to a scaled last frame and then to a whole frame. Each time the test
 * checks that the image view's layout width equals the frame width given to the adapter (100)
 * times that frame's scale, so a recycled holder does not keep the last frame's narrower width.
 */
package com.taobao.drabelor.business.module.seekLine;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A frame of the cut strip that showed the shorter last frame is full width again when it shows a whole frame. */
@RunWith(RobolectricTestRunner.class)
public class ClipVideoFrameAdapterTest {

    @Test
    public void reusedFrameGetsTheFullWidthBack() {
        Context context = RuntimeEnvironment.getApplication();
        ClipVideoFrameAdapter.FrameData whole = new ClipVideoFrameAdapter.FrameData();
        ClipVideoFrameAdapter.FrameData last = new ClipVideoFrameAdapter.FrameData();
        // A scale of 0.5 against a frame width of 100 gives the 50 px expected at 620.
        last.scale = 0.5f;
        // Positions 0 and 1 are whole frames and position 2 is the short last one; 100 is the
        // frame width.
        ClipVideoFrameAdapter adapter = new ClipVideoFrameAdapter(Arrays.asList(whole, whole, last), 100, context,
                ClipVideoFrameAdapter.Type.TYPE_VIDEO);
        ClipVideoFrameAdapter.FrameViewHolder holder =
                (ClipVideoFrameAdapter.FrameViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(holder, 2);
        assertEquals(50, holder.imageView.getLayoutParams().width);
        // Rebinding the same holder to position 1 must reset its width to the full 100, not leave
        // it at 50.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(100, holder.imageView.getLayoutParams().width);
    }
}
