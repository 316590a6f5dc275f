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
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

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

    private void open() throws Exception {
        open(1);
    }

    /** Opens the page by its URL with the given number of 40x30 transparent images and waits for the first to load. */
    private void open(int pictures) throws Exception {
        StringBuilder elements = new StringBuilder();
        for (int i = 0; i < pictures; i++) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "to_edit" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            elements.append(i == 0 ? "[" : ",").append("{\"fileUrl\":\"").append(image.getPath()).append("\"}");
        }
        Uri uri = Uri.parse(DrabelorUrls.IMAGE_EDIT_OLD_PAGE_URL).buildUpon()
                .appendQueryParameter("elements", elements.append("]").toString()).build();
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

    /** Done with two pictures, one with a drawn line, hands the caller both merged pictures, in page order. */
    @Test
    public void doneWithTwoEditedPicturesReturnsBoth() throws Exception {
        open(2);
        Finger.tap(page.findViewById(R.id.iv_image_edit_menu_draw));
        stroke(0, 0, gpuImage.getWidth(), gpuImage.getHeight());
        Finger.tap(page.findViewById(R.id.iv_image_edit_menu_draw));

        Finger.tap(page.findViewById(R.id.tv_image_edit_sure));
        waitUntil(page::isFinishing);
        JSONArray images = JSON.parseArray(shadowOf(page).getResultIntent().getStringExtra("elements"));
        assertEquals(2, images.size());
        assertEquals(0, images.getJSONObject(0).getIntValue("sequence"));
        assertEquals(1, images.getJSONObject(1).getIntValue("sequence"));
        assertTrue(new File(images.getJSONObject(1).getString("path")).isFile());
    }

    /** With the mosaic panel open a sideways stroke over the picture paints and leaves the page where it is. */
    @Test
    public void sidewaysMosaicStrokeKeepsThePage() throws Exception {
        open(2);
        Finger.tap(page.findViewById(R.id.iv_image_edit_menu_mosaic));
        ViewPager pager = page.findViewById(R.id.viewpager);
        int[] at = new int[2];
        gpuImage.getLocationInWindow(at);
        float y = at[1] + gpuImage.getHeight() / 2f;
        float from = at[0] + gpuImage.getWidth() - 1;
        View window = page.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from - i * gpuImage.getWidth() / 10f, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, at[0], y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, gpuImage.getMosaicFeature().getSegments().size());
    }
}
