package com.taobao.drabelor.business.image.album.fragment;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.taopai.business.image.album.ImageGalleryActivity;
import com.taobao.taopai2.album.AlbumFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

/**
 * The single-pick gallery (no message UI) lists the pictures without a bottom bar; tapping one
 * opens the image edit page with that picture.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGalleryFragmentTest {

    @After
    public void tearDown() {
        ControllerHolder.release();
    }

    @Test
    public void tappedPictureGoesToTheEditPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(AlbumFragmentTest.Media.class, MediaStore.AUTHORITY);
        Intent open = new Intent(Intent.ACTION_VIEW,
                Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&photo_max=1"));
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ImageGalleryContentFragment") instanceof UnityGalleryFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());

        RecyclerView grid = activity.findViewById(R.id.grid);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(2).findViewById(R.id.media_image).performClick();

        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (edit[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(132, edit[0].requestCode);
        assertEquals(DrabelorUrls.getImageEditPage("album_test", activity), edit[0].intent.getDataString());
        String path = edit[0].intent.getStringExtra("IMAGE_PATH");
        assertTrue(path, new File(path).getName().endsWith("1.png") || path.contains("1"));
        assertTrue(new File(path).length() > 0);
    }
}
