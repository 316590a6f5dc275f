package com.taobao.taopai.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.DrabelorUrls;

/**
 * tp-6: the cover page opened by its page URL lays out its timeline of covers with its adapter and
 * the local-photo entry; back leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoCoverActivityTest {

    @Test
    public void coverPageShowsItsTimelineAndGoesBack() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.SHARE_VIDEO_COVER_PAGE_URL))
                .setClassName("com.taobao.kepler", ShareVideoCoverActivity.class.getName());
        ShareVideoCoverActivity page = Robolectric.buildActivity(ShareVideoCoverActivity.class, intent).setup().get();
        RecyclerView covers = page.findViewById(R.id.rv_drabelor_share_cover_covers);
        assertNotNull(covers.getAdapter());
        assertTrue(page.findViewById(R.id.fl_drabelor_share_select_local_cover_img).hasOnClickListeners());

        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());
    }
}
