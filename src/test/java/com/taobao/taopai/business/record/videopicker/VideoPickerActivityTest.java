/*
 * Opens the video picker through its page URL, puts one video straight into the grid's adapter,
 * lays the grid out and taps the first cell. It then reads the activity Robolectric recorded as
 * started next. The check is that this activity carries the trim page URL and the picked video's
 * path in a serialized list extra.
 */
package com.taobao.taopai.business.record.videopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.taopai.business.record.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.common.DrabelorUrls;

/**
 * tp-8: the picker opened by its page URL lists the scanned videos in its grid; tapping one picks
 * it and opens the trim page with that video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerActivityTest {

    @Test
    public void tappingAVideoOpensTheTrimPageWithIt() {
        // The explicit class name makes Robolectric build the picker itself, while the URL still
        // reaches it as the intent's data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.PICK_VIDEO_PAGE_URL))
                .setClassName("com.taobao.kepler", VideoPickerActivity.class.getName());
        VideoPickerActivity page = Robolectric.buildActivity(VideoPickerActivity.class, intent).setup().get();

        RecyclerView grid = page.findViewById(R.id.gv_drabelor_video_picker_videos);
        VideoPickerAdapterV2 adapter = (VideoPickerAdapterV2) grid.getAdapter();
        // The video is added to the adapter's own list, so no media scan is needed; 12000 with 720
        // by 1280 gives it a duration and portrait size.
        VideoInfo video = new VideoInfo("/sdcard/DCIM/a.mp4");
        video.duration = 12000;
        video.width = 720;
        video.height = 1280;
        adapter.videoInfos.add(video);
        // Without this notice the grid never binds the new item, and it would have no child to
        // tap.
        adapter.notifyDataSetChanged();
        // The grid only makes child views during a layout pass, so an exact 1080 by 1920 pass is
        // forced before getChildAt(0).
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        grid.getChildAt(0).performClick();
        // Runs the work the click posted to the main looper, which starts the trim page.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DrabelorUrls.VIDEO_CLIP_PAGE_URL, next.getDataString());
        // The picked videos travel as a serializable list under this key; the first entry must be
        // the tapped video.
        List<?> picked = (List<?>) next.getSerializableExtra("drabelor_clip_local_video_info");
        assertEquals("/sdcard/DCIM/a.mp4", ((VideoInfo) picked.get(0)).getPath());
    }
}
