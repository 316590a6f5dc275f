package com.taobao.taopai.business.image.preview;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.drabelor.business.image.album.fragment.UnityGalleryFragmentTest;
import com.taobao.kepler.R;
import com.taobao.taopai.business.image.album.ImageGalleryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

/**
 * tp-12: in the multi-pick gallery, the preview button opens the image preview page on the checked
 * picture and a tap on a picture opens it on all pictures at the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @After
    public void tearDown() {
        ControllerHolder.release();
    }

    @Test
    public void galleryPreviewAndPictureTapOpenThePreview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(UnityGalleryFragmentTest.Media.class, MediaStore.AUTHORITY);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&photo_max=6"));
        ImageGalleryActivity album = Robolectric.buildActivity(ImageGalleryActivity.class, open).setup().get();
        RecyclerView grid = album.findViewById(R.id.grid);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();

        grid.getChildAt(2).findViewById(R.id.media_check).performClick();
        album.findViewById(R.id.preview).performClick();
        ViewPager checked = openedPreview(album).findViewById(R.id.viewpager);
        assertEquals(1, checked.getAdapter().getCount());

        grid.getChildAt(1).findViewById(R.id.media_image).performClick();
        ViewPager all = openedPreview(album).findViewById(R.id.viewpager);
        assertEquals(3, all.getAdapter().getCount());
        assertEquals(1, all.getCurrentItem());
    }

    private static ImagePreviewActivity openedPreview(ImageGalleryActivity album) {
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(132, started.requestCode);
        assertEquals(DrabelorUrls.IMAGE_PREVIEW_PAGE_URL, started.intent.getDataString());
        assertEquals(ImagePreviewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(started.intent, 0).activityInfo.name);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }
}
