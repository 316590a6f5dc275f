/*
 * Drives the gallery screen end to end under Robolectric. Storage permission, the fake media
 * provider and a multiple-pick config are all set before the activity is built, because the grid
 * loads from that provider when the screen is created. The test waits for the grid's four rows and
 * lays the grid out so its item views exist. It then checks two pictures and taps ensure. The
 * result is read from the broadcast collector, which is registered before the screen opens.
 */
package com.taobao.android.pissarro.album;

import static com.taobao.android.pissarro.album.PissarroTestSupport.completions;
import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.kepler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The gallery shows the media store's pictures in a grid once reading storage is allowed; checking pictures
 * counts them on the ensure button, and ensure hands the checked pictures back (broadcast) and closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @After
    public void tearDown() {
        // useConfig writes to the ImageConfigManager singleton, so clearing it here keeps this
        // test's multiple-pick config from leaking into later tests.
        useConfig(null);
    }

    @Test
    public void checkedPicturesAreHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(ImageAlbumActivityTest.FakeMediaProvider.class, MediaStore.AUTHORITY);
        useConfig(new Config.Builder().setMultiple(true).build());
        // Registered before the activity exists so that the complete broadcast sent on ensure is
        // caught. The list stays empty until that broadcast arrives.
        List<List<Image>> done = completions(app);

        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.grid);
        // Loading may finish off the main thread, so poll until the adapter holds the fake
        // provider's four pictures.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertEquals(4, grid.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out. The fixed
        // 480x1600 size makes room for rows, so getChildAt(0) and getChildAt(2) return views.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        TextView ensure = activity.findViewById(R.id.ensure);
        // Nothing is checked yet, so ensure starts disabled.
        assertFalse(ensure.isEnabled());

        // Grid children 0 and 2 are the pictures the final asserts expect, Screenshots/4.jpg and
        // Camera/2.jpg, in that click order.
        grid.getChildAt(0).findViewById(R.id.media_check).performClick();
        grid.getChildAt(2).findViewById(R.id.media_check).performClick();
        assertTrue(ensure.isEnabled());
        assertTrue(ensure.getText().toString().contains("2"));

        ensure.performClick();
        // Ensure may save on another thread, so wait for finish before reading the result.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first broadcast carries both checked pictures, in the order they were clicked.
        assertEquals(2, done.get(0).size());
        assertEquals("/sdcard/Screenshots/4.jpg", done.get(0).get(0).getPath());
        assertEquals("/sdcard/Camera/2.jpg", done.get(0).get(1).getPath());
    }
}
