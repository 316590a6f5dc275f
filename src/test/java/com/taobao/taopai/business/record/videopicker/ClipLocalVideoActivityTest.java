package com.taobao.taopai.business.record.videopicker;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.module.seekLine.ClipVideoFrameAdapter;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.kepler.R;
import com.taobao.taopai.business.record.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.common.DrabelorUrls;

/**
 * tp-9: the trim page opened by its page URL with the picked video shows it with its controls;
 * confirming needs the media-read permission, which it asks for; back leaves the page. Opened with
 * a video path, the preview takes the video's shape and, once its surface is there, the trim line
 * shows its length, its untouched range is the whole clip and its strip shows all the frames.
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

    /** Opens the page by its URL with the path of a 720x1280 video of the given length, its surface there. */
    private static ClipLocalVideoActivity openVideoPath(String name, String durationMs) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[512]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.VIDEO_CLIP_PAGE_URL + "?video_path=" + video.getPath()))
                .setClassName("com.taobao.kepler", ClipLocalVideoActivity.class.getName());
        ClipLocalVideoActivity page = Robolectric.buildActivity(ClipLocalVideoActivity.class, intent).setup().get();

        TextureView preview = page.findViewById(R.id.texture_view);
        waitUntil(() -> preview.getWidth() > 0);
        assertTrue(preview.getWidth() > 0 && preview.getHeight() > preview.getWidth());

        // as the platform does for a texture view laid out with a size
        page.onSurfaceTextureAvailable(new SurfaceTexture(0), preview.getWidth(), preview.getHeight());
        return page;
    }

    @Test
    public void videoPathGetsASizedPreviewAndItsTrimLine() throws Exception {
        ClipLocalVideoActivity page = openVideoPath("picked.mp4", "8000");
        assertFalse(((TextView) page.findViewById(R.id.tp_clip_local_total_duration_textview)).getText().toString().isEmpty());

        // untouched, the trim range is the whole clip
        SeekLineLayout timeline = page.findViewById(R.id.clip_seeklinelayout);
        View bar = ((ViewGroup) page.findViewById(R.id.seek_timeline_choose_seekBarLayout)).getChildAt(0);
        waitUntil(() -> bar.getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, timeline.getLeftProgress());
        assertEquals(8000, timeline.getRightProgress());
    }

    @Test
    public void timelineOfALongClipShowsAllItsFrames() throws Exception {
        // a frame of the video at each time its timeline asks for (from 0, a twelfth of 70 s apart)
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "long.mp4").getPath();
        for (int i = 0; i < 12; i++) {
            ShadowMediaMetadataRetriever.addFrame(path, i * (70_000_000L / 12), Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        }
        ClipLocalVideoActivity page = openVideoPath("long.mp4", "70000");

        RecyclerView strip = page.findViewById(R.id.seek_timeline_choose_recycleview);
        List<ClipVideoFrameAdapter.FrameData> frames = ((ClipVideoFrameAdapter) strip.getAdapter()).items;
        // the extraction's own thread touches no view: its frames reach the strip on the main thread
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("FrameExtraction".equals(thread.getName())) {
                thread.join();
            }
        }
        assertTrue(frames.stream().allMatch(frame -> frame.bitmap == null));
        waitUntil(() -> frames.stream().allMatch(frame -> frame.bitmap != null));
        assertEquals(12, frames.stream().filter(frame -> frame.bitmap != null).count());
    }
}
