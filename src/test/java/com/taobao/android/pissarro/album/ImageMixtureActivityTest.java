/*
 * Starts from the picker service instead of building the activity directly, so the launch intent
 * is exactly what openCameraOrAlbum builds for a multiple pick. The outcome reaches the anonymous
 * ImageCallback. The recorded intent is replayed into a built ImageMixtureActivity. The test
 * checks which fragments fill its two containers, then clicks the shutter and then close. tearDown
 * resets the config, the mixture-mode flag and the clip bitmap, all process-wide static state, so
 * no later test inherits them.
 */
package com.taobao.android.pissarro.album;

import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.taobao.android.pissarro.album.fragment.CameraFragment;
import com.taobao.android.pissarro.album.fragment.MultipleAtlasFragment;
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

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageConfigManager;
import imagepicker.ImageCallback;

/**
 * Gallery and camera in one screen, opened by the picker service for a multiple pick: the camera page sits under
 * the multiple-pick album sheet; a shot goes straight to the multi-image editor; close reports a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageMixtureActivityTest {

    @After
    public void tearDown() {
        useConfig(null);
        // The flag lives on the same shared ImageConfigManager singleton as the config, so it is
        // reset alongside it.
        ImageConfigManager.instance().setMixtureMode(false);
        BitmapCache.setClipBitmap(null);
    }

    @Test
    public void shotGoesToEditorAndCloseCancels() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(ImageAlbumActivityTest.FakeMediaProvider.class, MediaStore.AUTHORITY);
        // Callback calls are recorded by name, so the final check is one string compare:
        // "[cancel]" means exactly one cancel and no complete.
        final List<String> outcome = new ArrayList<>();
        new WrapperPissarroService(app).openCameraOrAlbum(new Config.Builder().setMultiple(true).build(), new ImageCallback() {
            @Override
            public void onComplete(List<Image> imageList) {
                outcome.add("complete");
            }

            @Override
            public void onCancel() {
                outcome.add("cancel");
            }
        });
        // The service only starts an activity. Robolectric records that intent instead of
        // launching it, so the test builds the activity from it.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageMixtureActivity.class.getName(), open.getComponent().getClassName());

        // Passing the recorded intent keeps the extras the service put on it.
        ImageMixtureActivity mixture = Robolectric.buildActivity(ImageMixtureActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mixture.getSupportFragmentManager().findFragmentById(R.id.image_container) instanceof MultipleAtlasFragment);
        assertTrue(mixture.getSupportFragmentManager().findFragmentById(R.id.camera_fragment) instanceof CameraFragment);

        mixture.findViewById(R.id.take_picture).performClick();
        // The shot's intent is started from the mixture activity, so it is read from that
        // activity's shadow rather than the application's.
        Intent editor = shadowOf(mixture).getNextStartedActivity();
        assertEquals(ImageMultipleEditActivity.class.getName(), editor.getComponent().getClassName());
        // The same RUNTIME_BITMAP flag the capture review sets when a picture travels in memory,
        // not as a file path.
        assertTrue(editor.getBooleanExtra("RUNTIME_BITMAP", false));

        // Searching inside scroll_view picks that container's close button. An activity-wide
        // lookup would return the first view with that id anywhere in the tree.
        mixture.findViewById(R.id.scroll_view).findViewById(R.id.close).performClick();
        // Lets the posted finish and cancel work run before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mixture.isFinishing());
        assertEquals("[cancel]", outcome.toString());
    }
}
