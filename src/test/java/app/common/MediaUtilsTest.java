/*
 * Registers one frame at 2,000,000 microseconds for a file path and for a content URI, then
 * requests that same time through both getKeyFrame overloads. A non-null bitmap from each shows
 * the microsecond value reached the retriever unchanged.
 */
package app.common;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** getKeyFrame takes its time in microseconds and asks the retriever for that very time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaUtilsTest {

    @Test
    public void keyFrameIsTakenAtTheGivenMicroseconds() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://media/v/1");
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The shadow retriever returns a frame only for a registered source and time, so any unit
        // conversion inside getKeyFrame would miss and give null.
        ShadowMediaMetadataRetriever.addFrame("/sdcard/v.mp4", 2_000_000L, bitmap);
        ShadowMediaMetadataRetriever.addFrame(context, uri, 2_000_000L, bitmap);

        assertNotNull(MediaUtils.getKeyFrame("/sdcard/v.mp4", 2_000_000L, -1, MediaMetadataRetriever.OPTION_CLOSEST));
        assertNotNull(MediaUtils.getKeyFrame(context, uri, 2_000_000L, -1, MediaMetadataRetriever.OPTION_CLOSEST));
    }
}
