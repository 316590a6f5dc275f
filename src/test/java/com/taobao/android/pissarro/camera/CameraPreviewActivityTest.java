/*
 * Runs three review screens in turn over one capture. The capture is an 80x60 green bitmap placed
 * in BitmapCache before any screen is built, since these screens are built with no intent to carry
 * it. Under a multiple-pick config, use writes a file and broadcasts it. Under single pick, use
 * starts ImageClipActivity with the RUNTIME_BITMAP flag. Retake finishes at once. Native graphics
 * mode lets the saved file be decoded and measured.
 */
package com.taobao.android.pissarro.camera;

import static com.taobao.android.pissarro.album.PissarroTestSupport.completions;
import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.taobao.android.pissarro.album.ImageClipActivity;
import com.taobao.android.pissarro.album.PissarroTestSupport;
import com.taobao.android.pissarro.cache.BitmapCache;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.kepler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The capture review shows the camera's picture; "use" saves it as a file that is broadcast, or, when clipping is
 * on for a single pick, goes to the clip screen with the picture in memory; "retake" just closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPreviewActivityTest {

    @After
    public void tearDown() {
        useConfig(null);
        BitmapCache.recycleCaptrue();
    }

    @Test
    public void useSavesTheCaptureOrClipsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap capture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        capture.eraseColor(Color.GREEN);
        // The same cached capture serves all three screens below, and tearDown recycles it.
        BitmapCache.setCaptureBitmap(capture);

        useConfig(new Config.Builder().setMultiple(true).build());
        // Registered before the first screen, so the broadcast from use is collected.
        List<List<Image>> done = completions(app);
        CameraPreviewActivity save = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        save.findViewById(R.id.apply).performClick();
        // Saving may run on another thread, so wait for finish before reading the file.
        waitUntil(save::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        // The saved file keeps the capture's 80x60 size.
        Bitmap saved = PissarroTestSupport.read(done.get(0).get(0).getPath());
        assertEquals(80, saved.getWidth());
        assertEquals(60, saved.getHeight());

        // Switching to single pick sends the next use click down the clip branch instead of the
        // save branch.
        useConfig(new Config.Builder().setMultiple(false).build());
        CameraPreviewActivity clip = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        clip.findViewById(R.id.apply).performClick();
        Intent next = shadowOf(clip).getNextStartedActivity();
        assertEquals(ImageClipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("RUNTIME_BITMAP", false));

        CameraPreviewActivity retake = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        retake.findViewById(R.id.anew).performClick();
        // Retake finishes right away, so no wait is needed.
        assertTrue(retake.isFinishing());
    }
}
