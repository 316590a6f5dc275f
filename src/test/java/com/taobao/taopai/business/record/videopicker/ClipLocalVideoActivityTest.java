package com.taobao.taopai.business.record.videopicker;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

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

import app.common.DrabelorUrls;

/**
 * tp-9: the trim page opened by its page URL with the picked video shows it with its controls;
 * confirming needs the media-read permission, which it asks for; back leaves the page. Opened with
 * a video path, the preview takes the video's shape and, once its surface is there, the trim line
 * shows its length.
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

    @Test
    public void videoPathGetsASizedPreviewAndItsTrimLine() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[512]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.VIDEO_CLIP_PAGE_URL + "?video_path=" + video.getPath()))
                .setClassName("com.taobao.kepler", ClipLocalVideoActivity.class.getName());
        ClipLocalVideoActivity page = Robolectric.buildActivity(ClipLocalVideoActivity.class, intent).setup().get();

        TextureView preview = page.findViewById(R.id.texture_view);
        waitUntil(() -> preview.getWidth() > 0);
        assertTrue(preview.getWidth() > 0 && preview.getHeight() > preview.getWidth());

        // as the platform does for a texture view laid out with a size
        page.onSurfaceTextureAvailable(new SurfaceTexture(0), preview.getWidth(), preview.getHeight());
        assertFalse(((TextView) page.findViewById(R.id.tp_clip_local_total_duration_textview)).getText().toString().isEmpty());
    }
}
