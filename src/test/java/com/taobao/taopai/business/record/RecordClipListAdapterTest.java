/*
 * Binds one row of the recorded-clip list adapter first to a clip whose thumbnail is cached and
 * then to a clip without one, checking that the reused row drops the first image.
 */
package com.taobao.taopai.business.record;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.clip.VideoClip;

/** The strip of recorded clips under the recorder: each row shows its own clip's thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class RecordClipListAdapterTest {

    @Test
    public void aRecycledRowBoundToAClipWithoutThumbnailShowsNoOtherClipsThumbnail() {
        RecordClipListAdapter adapter = new RecordClipListAdapter();
        VideoClip first = new VideoClip();
        first.videoFile = "/sdcard/clip0.mp4";
        VideoClip second = new VideoClip();
        second.videoFile = "/sdcard/clip1.mp4";
        adapter.setList(Arrays.asList(first, second));
        // Only the first clip's path gets an 8x8 bitmap in the cache, so the second clip has none.
        adapter.thumbnailCache.put(first.videoFile, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        RecordClipListAdapter.RecordClipViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Rebinding the same holder to position 1 is what a RecyclerView does when it reuses a
        // row.
        adapter.onBindViewHolder(row, 1);
        // The row's itemView is the ImageView itself, and a null drawable means the earlier
        // thumbnail was cleared.
        assertNull(((ImageView) row.itemView).getDrawable());
    }
}
