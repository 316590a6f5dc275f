package app.imageedit;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A JPEG photo with the usual ".jpg" ending is a supported image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageTypeUtilTest {

    @Test
    public void jpgPhotoIsSupported() {
        assertTrue(ImageTypeUtil.isSupportType("/sdcard/DCIM/Camera/IMG_0001.jpg"));
    }
}
