package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.DrabelorUrls;

/**
 * tp-4 (pending: the transcode export builds the native Draw2D renderer, NativeDraw2D.nGetInstance,
 * which has no library under Robolectric): the merge page opened by its URL starts the export and
 * shows its progress outline and the stay-on-page tip.
 */
@RunWith(RobolectricTestRunner.class)
public class TPMergeVideoActivityTest {

    @Test
    public void opensAndShowsTheMergeProgress() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.MERGE_VIDEO_PAGE_URL))
                .setClassName("com.taobao.kepler", TPMergeVideoActivity.class.getName());
        TPMergeVideoActivity page = Robolectric.buildActivity(TPMergeVideoActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tp_merge_tips).getVisibility());
    }
}
