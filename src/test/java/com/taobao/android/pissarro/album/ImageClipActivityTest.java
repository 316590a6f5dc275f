/*
 * Runs the clip screen twice on a real picture file of 300 by 150 pixels with a 1:1 ratio, each
 * time with a different config. With the edit tools left at their builder defaults, ensure starts
 * the editor with RUNTIME_BITMAP and leaves the square crop in the bitmap cache. With clip,
 * filter, sticker, mosaic and graffiti all off, ensure writes the crop to a file that arrives in
 * the completion list, and the screen finishes with OK. Native graphics mode gives the decoded and
 * cropped bitmaps real pixels and sizes.
 */
package com.taobao.android.pissarro.album;

import static com.taobao.android.pissarro.album.PissarroTestSupport.completions;
import static com.taobao.android.pissarro.album.PissarroTestSupport.pictureFile;
import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.taobao.android.pissarro.cache.BitmapCache;
import com.taobao.android.pissarro.external.AspectRatio;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.kepler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The clip screen crops the picture file to the configured ratio. With edit tools on, the crop goes on to the
 * editor in memory; with none, it is written to a file that is broadcast and the screen closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageClipActivityTest {

    /**
     * Clears the shared config and the cached clip bitmap, both of which the test leaves behind.
     */
    @After
    public void tearDown() {
        useConfig(null);
        BitmapCache.recycleClip();
    }

    /**
     * Opens the screen on the file path given as IMAGE_PATH and idles the main looper, so that
     * work posted during setup has run before the caller clicks ensure.
     */
    private ImageClipActivity open(File source) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImageClipActivity.class).putExtra("IMAGE_PATH", source.getPath());
        ImageClipActivity activity = Robolectric.buildActivity(ImageClipActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cropsToTheRatioAndHandsItOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 300 wide by 150 high, so a 1:1 crop can be at most 150 on a side.
        File source = pictureFile(app, 300, 150);

        useConfig(new Config.Builder().setMultiple(false).setAspectRatio(new AspectRatio(1, 1)).build());
        ImageClipActivity toEditor = open(source);
        toEditor.findViewById(R.id.ensure).performClick();
        Intent next = shadowOf(toEditor).getNextStartedActivity();
        assertEquals(ImageMultipleEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("RUNTIME_BITMAP", false));
        Bitmap clip = BitmapCache.getClipBitmap();
        assertEquals(clip.getWidth(), clip.getHeight());
        // A delta of 2 allows for rounding in the size of the crop.
        assertEquals(150, clip.getHeight(), 2);

        useConfig(new Config.Builder().setMultiple(false).setAspectRatio(new AspectRatio(1, 1)).setEnableClip(false)
                .setEnableFilter(false).setEnableSticker(false).setEnableMosaic(false).setEnableGraffiti(false).build());
        // The list is made before the screen opens, so the completion broadcast of the written
        // file is caught.
        List<List<Image>> done = completions(app);
        ImageClipActivity toFile = open(source);
        toFile.findViewById(R.id.ensure).performClick();
        // The screen finishes only after the file has been written, so isFinishing is awaited.
        waitUntil(toFile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(toFile).getResultCode());
        // The written file is decoded back to check that it is square.
        Bitmap saved = PissarroTestSupport.read(done.get(0).get(0).getPath());
        assertEquals(saved.getWidth(), saved.getHeight());
    }
}
