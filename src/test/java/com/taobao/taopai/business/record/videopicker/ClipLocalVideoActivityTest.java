package com.taobao.taopai.business.record.videopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.taopai.business.record.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.common.DrabelorUrls;

/**
 * tp-9: the trim page opened by its page URL with the picked video shows it with its controls;
 * confirming needs the media-read permission, which it asks for; back leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipLocalVideoActivityTest {

    @Test
    public void showsThePickedVideoAsksToReadItAndGoesBack() {
        VideoInfo video = new VideoInfo("/sdcard/picked.mp4");
        video.width = 720;
        video.height = 1280;
        video.duration = 8000;
        ArrayList<VideoInfo> picked = new ArrayList<>();
        picked.add(video);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.VIDEO_CLIP_PAGE_URL))
                .setClassName("com.taobao.kepler", ClipLocalVideoActivity.class.getName())
                .putExtra("drabelor_clip_local_video_info", picked);

        ClipLocalVideoActivity page = Robolectric.buildActivity(ClipLocalVideoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.texture_view).getVisibility());

        page.findViewById(R.id.img_ok).performClick();
        assertTrue(shadowOf(page).getLastRequestedPermission() != null);
        assertFalse(page.isFinishing());

        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());
    }
}
