/*
 * Tests the multi-image editor under native graphics mode, so bitmaps hold real pixels and their
 * colours can be read back. Each test opens the editor on a generated 200x100 picture whose right
 * half is blue. Red found there can only come from the pen. Finger taps the buttons, while touch
 * feeds raw motion events to the image view to draw. The first test reads the exported file, the
 * second reads the view's own drawing, and the third recreates the activity and counts editor
 * fragments.
 */
package com.taobao.android.pissarro.album;

import static com.taobao.android.pissarro.album.PissarroTestSupport.pictureFile;
import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.view.FeatureGPUImageView;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The editor opens a picture file, draws a pen line where the finger went (kept with the colour panel's OK, the panel
 * standing in the bar's place) and on "ensure", all tapped by a finger, exports the edited picture as a new file at
 * the picture's own size, returned as IMAGE_PATH.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageMultipleEditActivityTest {

    @After
    public void tearDown() {
        useConfig(null);
    }

    /**
     * Builds one MotionEvent with down time and event time both set to now and no meta state, and
     * sends it down the view's normal touch path. It then returns the pooled event with recycle.
     * Each call is a single event, so a stroke needs DOWN, then MOVE, then UP, in that order.
     */
    private static void touch(FeatureGPUImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The config is set before building because the activity is created during setup. IMAGE_PATH
     * carries the source file. Idling afterwards runs work posted during creation, so the view
     * sizes the tests read are in place.
     */
    private static ImageMultipleEditActivity open(File source) {
        useConfig(new Config.Builder().setMultiple(false).build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageMultipleEditActivity.class)
                .putExtra("IMAGE_PATH", source.getPath());
        ImageMultipleEditActivity activity = Robolectric.buildActivity(ImageMultipleEditActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void penLineIsExportedIntoTheResultPicture() throws Exception {
        File source = pictureFile(RuntimeEnvironment.getApplication(), 200, 100);
        ImageMultipleEditActivity activity = open(source);
        // One picture is open, shown as index 1 of 1.
        assertEquals("1/1", activity.getSupportActionBar().getTitle().toString());

        Finger.tap(activity.findViewById(R.id.bottom_edit));
        Finger.tap(activity.findViewById(R.id.pen));
        FeatureGPUImageView image = activity.findViewById(R.id.gpuImage);
        assertEquals(FeatureGPUImageView.Mode.GRAFFITI, image.getMode());

        // A horizontal stroke across the blue (right) half, at mid height.
        float w = image.getWidth();
        // Coordinates are fractions of the view's size, which depends on layout. At 0.75 of the
        // width and half the height, the stroke passes over picture point (150, 50) of the 200x100
        // source, which the export check samples.
        float h = image.getHeight();
        touch(image, MotionEvent.ACTION_DOWN, w * 0.6f, h * 0.5f);
        touch(image, MotionEvent.ACTION_MOVE, w * 0.75f, h * 0.5f);
        touch(image, MotionEvent.ACTION_UP, w * 0.9f, h * 0.5f);
        // After the panel's OK the view leaves GRAFFITI and returns to NONE.
        Finger.tap(activity.findViewById(R.id.confirm));
        assertEquals(FeatureGPUImageView.Mode.NONE, image.getMode());

        Finger.tap(activity.findViewById(R.id.ensure));
        // Export may run on another thread, so wait for finish before reading the result.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("IMAGE_PATH");
        // The result is a new file; the source is not overwritten.
        assertNotEquals(source.getPath(), path);
        Bitmap result = PissarroTestSupport.read(path);
        // The export keeps the picture's own 200x100 size, not the view's on-screen size.
        assertEquals(200, result.getWidth());
        assertEquals(100, result.getHeight());
        int onStroke = result.getPixel(150, 50);
        // Same column as the stroke sample but 40 pixels higher, still in the blue half and off
        // the line. The delta of 40 on one channel allows for edge blending.
        int offStroke = result.getPixel(150, 10);
        assertEquals("stroke is red", 0xFF, Color.red(onStroke), 40);
        assertEquals("away from the stroke stays blue", 0xFF, Color.blue(offStroke), 40);
    }

    /** The pen line shows on the picture on screen while the finger draws it. */
    @Test
    public void penLineShowsOnThePictureAsItIsDrawn() throws Exception {
        ImageMultipleEditActivity activity = open(pictureFile(RuntimeEnvironment.getApplication(), 200, 100));
        Finger.tap(activity.findViewById(R.id.bottom_edit));
        Finger.tap(activity.findViewById(R.id.pen));
        FeatureGPUImageView image = activity.findViewById(R.id.gpuImage);
        float w = image.getWidth();
        float h = image.getHeight();
        touch(image, MotionEvent.ACTION_DOWN, w * 0.6f, h * 0.5f);
        // No UP is sent, so the stroke is still being drawn when the view is captured.
        touch(image, MotionEvent.ACTION_MOVE, w * 0.9f, h * 0.5f);

        // Draws the view into an offscreen bitmap of its own size, to read back exactly what is on
        // screen.
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        // The sample point at 0.75 of the width lies between the DOWN point at 0.6 and the MOVE
        // point at 0.9.
        assertEquals("stroke is red", 0xFF, Color.red(shown.getPixel((int) (w * 0.75f), (int) (h * 0.5f))), 40);
        assertEquals("away from the stroke stays blue", 0xFF, Color.blue(shown.getPixel((int) (w * 0.75f), (int) (h * 0.1f))), 40);
    }

    /** Turned while the crop panel is open, the editor comes back once, under its crop panel. */
    @Test
    public void recreatedEditorKeepsOneEditor() throws Exception {
        // Unlike open(), this test uses a multiple-pick config.
        useConfig(new Config.Builder().setMultiple(true).build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageMultipleEditActivity.class)
                .putExtra("IMAGE_PATH", pictureFile(RuntimeEnvironment.getApplication(), 200, 100).getPath());
        ActivityController<ImageMultipleEditActivity> controller =
                Robolectric.buildActivity(ImageMultipleEditActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(controller.get().findViewById(R.id.bottom_edit));
        // cut opens the crop panel, so the activity is recreated while that panel is showing.
        Finger.tap(controller.get().findViewById(R.id.cut));
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity as a rotation would, and the fragment
        // manager restores saved fragments. Counting ImageMultipleEditFragment instances catches a
        // second editor added on top of the restored one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int editors = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            editors += fragment instanceof ImageMultipleEditFragment ? 1 : 0;
        }
        assertEquals(1, editors);
    }
}
