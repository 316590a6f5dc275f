package com.taobao.taopai.business.image.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.taobao.kepler.R;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.common.DrabelorUrls;

/**
 * tp-14: the old image-edit page opened by its URL with one image shows it; the pen menu turns on
 * drawing, a stroke becomes a graffiti line and the panel's undo takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageMultipleEditActivityTest {

    @Test
    public void drawsAStrokeOnTheImageAndUndoesIt() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "to_edit.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse(DrabelorUrls.IMAGE_EDIT_OLD_PAGE_URL).buildUpon()
                .appendQueryParameter("elements", "[{\"fileUrl\":\"" + image.getPath() + "\"}]").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setClassName("com.taobao.kepler", ImageMultipleEditActivity.class.getName());
        ImageMultipleEditActivity page = Robolectric.buildActivity(ImageMultipleEditActivity.class, intent).setup().get();
        FeatureGPUImageView gpuImage = null;
        for (int i = 0; i < 50 && (gpuImage == null || gpuImage.getBitmap() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            gpuImage = page.findViewById(R.id.gpuImage);
        }
        assertNotNull(gpuImage.getBitmap());

        page.findViewById(R.id.iv_image_edit_menu_draw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeatureGPUImageView.Mode.GRAFFITI, gpuImage.getMode());

        long t = SystemClock.uptimeMillis();
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, 15, 0));
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 30, 20, 0));
        assertEquals(1, gpuImage.getGraffitiFeature().getSegments().size());

        page.findViewById(R.id.tv_image_edit_draw_reset).performClick();
        assertEquals(0, gpuImage.getGraffitiFeature().getSegments().size());
    }
}
