/*
 * Opens the camera screen through the picker service, so the launch intent and the ImageCallback
 * are exactly the ones openCamera sets up. Robolectric records that intent, and the test builds
 * CameraActivity from it. The shutter, album and close buttons are then clicked in turn, and the
 * intent each one starts is read from the activity's shadow. The second test builds the screen
 * directly, recreates it and counts CameraFragment instances. tearDown clears the config and the
 * capture bitmap held in BitmapCache, both static, so no later test inherits them.
 */
package com.taobao.android.pissarro.camera;

import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.taobao.android.pissarro.album.ImageGalleryActivity;
import com.taobao.android.pissarro.album.fragment.CameraFragment;
import com.taobao.android.pissarro.cache.BitmapCache;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.tao.pissarro.WrapperPissarroService;
import com.taobao.kepler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import imagepicker.ImageCallback;

/**
 * The camera screen, opened the way the picker service opens it: once camera and storage are allowed it shows the
 * camera page; the shutter hands the frame to the capture review, the album button opens the gallery, and close
 * reports a cancel to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @After
    public void tearDown() {
        useConfig(null);
        BitmapCache.recycleCaptrue();
    }

    @Test
    public void shootsOpensAlbumAndCancels() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, since the camera page only appears once camera
        // and storage are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        final List<String> outcome = new ArrayList<>();
        new WrapperPissarroService(app).openCamera(new Config.Builder().build(), new ImageCallback() {
            @Override
            public void onComplete(List<Image> imageList) {
                outcome.add("complete");
            }

            @Override
            public void onCancel() {
                outcome.add("cancel");
            }
        });
        // The service only starts the activity; its recorded intent is replayed into a built
        // CameraActivity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.take_picture).performClick();
        Intent review = shadowOf(camera).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), review.getComponent().getClassName());
        // The frame reaches the review screen through BitmapCache's static capture slot, not
        // through the intent, which is why tearDown recycles it.
        assertNotNull(BitmapCache.getCaptureBitmap());

        camera.findViewById(R.id.album).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), album.getComponent().getClassName());
        // The gallery intent carries FROM_CAMERA set to true.
        assertTrue(album.getBooleanExtra("FROM_CAMERA", false));

        camera.findViewById(R.id.close).performClick();
        // Lets the posted finish and cancel work run before checking the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
        // "[cancel]" means close produced one cancel and the earlier shot and album clicks
        // produced no complete.
        assertEquals("[cancel]", outcome.toString());
    }

    /** Turned, the camera screen comes back with one camera page. */
    @Test
    public void recreatedCameraKeepsOneCameraPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        useConfig(new Config.Builder().build());
        // Built without the service's intent, so the config is installed directly just before.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate rebuilds the activity as a rotation would; a count of one shows the restored
        // camera page was not added a second time.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof CameraFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }
}
