/*
 * Registers rotation metadata "180" for a path in Robolectric's shadow retriever and builds a
 * 1920x1080 MediaBean at that path. It then runs readRotationBySystem and checks the rotation and
 * the unchanged size.
 */
package media.cover;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import com.taobao.taopai2.album.bean.MediaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The album reads a video's rotation and gives the bean its size as shown. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverTest {

    @Test
    public void aVideoTurnedHalfwayKeepsItsLandscapeSize() {
        String path = "/sdcard/DCIM/upside-down.mp4";
        // The shadow returns this value to any retriever given this path as its data source, so no
        // file is needed.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "180");
        MediaBean bean = new MediaBean();
        bean.setPath(path);
        bean.setWidth(1920);
        bean.setHeight(1080);

        VideoCover.readRotationBySystem(bean);

        assertEquals(180, bean.getRotation());
        // A half turn leaves the video landscape as shown, so width and height stay as set.
        assertEquals(1920, bean.getWidth());
        assertEquals(1080, bean.getHeight());
    }
}
