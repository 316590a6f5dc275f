/*
 * Opens the crop page under Robolectric with a 40x30 PNG written to the cache directory and passed
 * as the IMAGE_PATH extra. It waits until the crop view's image view holds a drawable, then checks
 * that the back button finishes the page.
 */
package com.taobao.taopai.business.image.crop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.taobao.drabelor.business.image.edit.crop.view.PissarroCropView;
import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.common.DrabelorUrls;

/**
 * tp-13: the crop page opened by its page URL with an image path loads that image into the crop
 * view; back leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageClipActivityTest {

    @Test
    public void loadsTheImageIntoTheCropViewAndGoesBack() throws Exception {
        // Written under the app's cache directory, which the test process can write to without
        // storage permission.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "to_crop.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality value of 100 is ignored; the image is fully
            // transparent at 40x30.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.IMAGE_CLIP_PAGE_URL))
                .setClassName("com.taobao.kepler", ImageClipActivity.class.getName())
                .putExtra("IMAGE_PATH", image.getPath());
        ImageClipActivity page = Robolectric.buildActivity(ImageClipActivity.class, intent).setup().get();
        PissarroCropView cropView = page.findViewById(R.id.cropview);
        // The image loads asynchronously; the assertion repeats the check, so the test fails if
        // the drawable is still missing once the wait returns.
        waitUntil(() -> cropView.getCropImageView().getDrawable() != null);
        assertNotNull(cropView.getCropImageView().getDrawable());

        page.findViewById(R.id.btn_back).performClick();
        // Checked straight after the click with no looper idle, so finish must be called within
        // the click itself.
        assertTrue(page.isFinishing());
    }
}
