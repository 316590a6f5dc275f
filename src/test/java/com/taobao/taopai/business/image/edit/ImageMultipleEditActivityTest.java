package com.taobao.taopai.business.image.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.common.DrabelorUrls;

/**
 * tp-14: the old image-edit page opened by its URL with one image shows it; the pen menu turns on
 * drawing, a stroke becomes a graffiti line and the panel's undo takes it back; the crop panel
 * starts from the picture with the line. The menu's labels fit in its bar, and the pen and mosaic panels open
 * above it, so a finger still reaches the tools and Done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageMultipleEditActivityTest {

    private ImageMultipleEditActivity page;
    private FeatureGPUImageView gpuImage;

    /** Opens the page by its URL with one 40x30 transparent image and waits for it to load. */
    private void open() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "to_edit.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse(DrabelorUrls.IMAGE_EDIT_OLD_PAGE_URL).buildUpon()
                .appendQueryParameter("elements", "[{\"fileUrl\":\"" + image.getPath() + "\"}]").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setClassName("com.taobao.kepler", ImageMultipleEditActivity.class.getName());
        page = Robolectric.buildActivity(ImageMultipleEditActivity.class, intent).setup().get();
        waitUntil(() -> (gpuImage = page.findViewById(R.id.gpuImage)) != null && gpuImage.getBitmap() != null);
        assertNotNull(gpuImage.getBitmap());
    }

    private void stroke(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void drawsAStrokeOnTheImageAndUndoesIt() throws Exception {
        open();
        page.findViewById(R.id.iv_image_edit_menu_draw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeatureGPUImageView.Mode.GRAFFITI, gpuImage.getMode());

        stroke(5, 5, 30, 20);
        assertEquals(1, gpuImage.getGraffitiFeature().getSegments().size());

        page.findViewById(R.id.tv_image_edit_draw_reset).performClick();
        assertEquals(0, gpuImage.getGraffitiFeature().getSegments().size());
    }

    @Test
    public void menuLabelsFitTheBar() throws Exception {
        open();
        ViewGroup draw = page.findViewById(R.id.iv_image_edit_menu_draw);
        ViewGroup column = (ViewGroup) draw.getChildAt(0);
        View title = column.getChildAt(column.getChildCount() - 1);
        assertTrue(title.getTop() >= 0 && title.getBottom() <= draw.getHeight());
    }

    /** The pen panel leaves the bar to a finger: a second tap closes it; Done, under the mosaic panel, returns the line. */
    @Test
    public void fingerReachesTheBarOverThePanelsAndDoneReturnsTheDrawing() throws Exception {
        open();
        Finger.tap(page.findViewById(R.id.iv_image_edit_menu_draw));
        stroke(0, 0, gpuImage.getWidth(), gpuImage.getHeight());
        Finger.tap(page.findViewById(R.id.iv_image_edit_menu_draw));
        assertEquals(FeatureGPUImageView.Mode.NONE, gpuImage.getMode());
        Finger.tap(page.findViewById(R.id.iv_image_edit_menu_mosaic));
        assertEquals(FeatureGPUImageView.Mode.MOSAIC, gpuImage.getMode());

        Finger.tap(page.findViewById(R.id.tv_image_edit_sure));
        waitUntil(page::isFinishing);
        Bitmap result = BitmapFactory.decodeFile(shadowOf(page).getResultIntent().getStringExtra("image_edit_result_path"));
        assertTrue(Color.alpha(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)) > 0);
    }

    /** The crop panel gets the picture with the drawn line merged in (the merge draws on a mutable copy). */
    @Test
    public void cropStartsFromThePictureWithTheDrawnLine() throws Exception {
        open();
        page.findViewById(R.id.iv_image_edit_menu_draw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stroke(0, 0, gpuImage.getWidth(), gpuImage.getHeight());

        page.findViewById(R.id.iv_image_edit_menu_cut).performClick();
        ImageMultipleEditFragment[] editor = new ImageMultipleEditFragment[1];
        waitUntil(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof ImageMultipleEditFragment) {
                    editor[0] = (ImageMultipleEditFragment) f;
                }
            }
            return editor[0] != null && editor[0].cropFragment.sourceBitmap != null;
        });
        Bitmap cropSource = editor[0].cropFragment.sourceBitmap;
        int drawn = 0;
        for (int x = 0; x < cropSource.getWidth(); x++) {
            for (int y = 0; y < cropSource.getHeight(); y++) {
                drawn += Color.alpha(cropSource.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        assertTrue(drawn > 0);
    }
}
