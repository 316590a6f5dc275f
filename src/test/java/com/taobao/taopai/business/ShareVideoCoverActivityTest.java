/*
 * Opens the share-cover page by its page URL in two ways. With no parameters, the covers list must
 * have an adapter, the local-photo entry must have a click listener, and back must finish the
 * page. With an elements parameter naming a 512-byte file, whose duration and size come from
 * Robolectric's metadata shadow, one finished snapshot of the file's length must appear in the
 * cache. The covers list must also lay out an item with a width.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import app.common.DrabelorUrls;

/**
 * tp-6: the cover page opened by its page URL lays out its timeline of covers with its adapter and
 * the local-photo entry; back leaves the page. Given a video it joins the snapshot the timeline is
 * read from and lays the covers out in a row.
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

    @Test
    public void videoIsJoinedIntoASnapshotAndItsCoversLaidOut() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes only give the file a size; the snapshot check compares lengths, 512 on
            // both sides.
            out.write(new byte[512]);
        }
        // The shadow answers by path, 8000 for the duration and 720 by 1280 for the size, so the
        // page reads these values instead of parsing the file.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // Encoding the JSON list keeps its quotes, braces and slashes inside one query parameter
        // value.
        String elements = Uri.encode("[{\"fileUrl\":\"" + video.getPath() + "\"}]");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.SHARE_VIDEO_COVER_PAGE_URL + "?elements=" + elements))
                .setClassName("com.taobao.kepler", ShareVideoCoverActivity.class.getName());
        ShareVideoCoverActivity page = Robolectric.buildActivity(ShareVideoCoverActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        File[] snapshots = new File(page.getCacheDir(), "drabelor/cache").listFiles(
                (dir, name) -> name.startsWith("snapshot-video-") && !name.contains("_temp"));
        assertTrue(snapshots != null && snapshots.length == 1 && snapshots[0].length() == video.length());
        RecyclerView covers = page.findViewById(R.id.rv_drabelor_share_cover_covers);
        assertNotNull(covers.getLayoutManager());
        // A child with non-zero width shows the list was measured and laid out, not just given a
        // layout manager.
        assertTrue(covers.getChildCount() > 0 && covers.getChildAt(0).getWidth() > 0);
    }
}
