/*
 * Drives the multi-pick image gallery and the preview page it launches, with the media store
 * answered by a test content provider. openGallery grants the media permissions, registers the
 * provider, opens the gallery by its page URL, waits for three grid items, and lays the grid out
 * by hand so its tiles exist. openedPreview takes the gallery's next intent started for result,
 * checks its request code and target, and builds the preview activity from it. The tests click
 * tiles and check boxes, then read the pager, check view and strip, feeding results back to the
 * gallery by hand where needed.
 */
package com.taobao.taopai.business.image.preview;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.drabelor.business.image.album.fragment.UnityGalleryFragmentTest;
import com.taobao.drabelor.business.image.album.view.CheckableView;
import com.taobao.kepler.R;
import com.taobao.taopai.business.image.album.ImageGalleryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

/**
 * tp-12: in the multi-pick gallery, the preview button opens the image preview page on the checked
 * picture and a tap on a picture opens it on all pictures at the one tapped; the grid's tiles are square.
 * Pictures checked in the grid show checked, with their number, in the preview and its strip; unchecking one
 * there leaves the other, on the grid too.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @After
    public void tearDown() {
        // This runs after every test, so whatever ControllerHolder keeps from one test's
        // activities is let go before the next test.
        ControllerHolder.release();
    }

    @Test
    public void galleryPreviewAndPictureTapOpenThePreview() throws Exception {
        ImageGalleryActivity album = openGallery();
        RecyclerView grid = album.findViewById(R.id.grid);
        // Equal width and height of the first tile is the square check; it relies on openGallery's
        // manual layout having created and sized the children.
        assertEquals(grid.getChildAt(0).getWidth(), grid.getChildAt(0).getHeight());

        // Only the third tile is checked, so the preview button must open on that single picture.
        grid.getChildAt(2).findViewById(R.id.media_check).performClick();
        album.findViewById(R.id.preview).performClick();
        // openedPreview consumes the next started intent, so each click that opens the preview
        // needs exactly one such call before the next click.
        ViewPager checked = openedPreview(album).findViewById(R.id.viewpager);
        assertEquals(1, checked.getAdapter().getCount());

        // Tapping the image rather than the check box of the second tile opens the preview over
        // all three pictures.
        grid.getChildAt(1).findViewById(R.id.media_image).performClick();
        ViewPager all = openedPreview(album).findViewById(R.id.viewpager);
        assertEquals(3, all.getAdapter().getCount());
        // Current item 1 is the tapped tile's grid position.
        assertEquals(1, all.getCurrentItem());
    }

    @Test
    public void checkedPicturesStayCheckedThroughThePreview() throws Exception {
        ImageGalleryActivity album = openGallery();
        RecyclerView grid = album.findViewById(R.id.grid);
        // Tiles 0 and 2 are checked in that order, and then tile 2's image is tapped, so the
        // preview opens on the second checked picture.
        grid.getChildAt(0).findViewById(R.id.media_check).performClick();
        grid.getChildAt(2).findViewById(R.id.media_check).performClick();
        grid.getChildAt(2).findViewById(R.id.media_image).performClick();
        // The intent is taken here rather than through openedPreview because its request code is
        // needed later to hand the result back.
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started.intent).setup().get();
        // Idling the main looper lets work posted to the main thread run before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        CheckableView check = preview.findViewById(R.id.media_check);
        assertTrue(check.isChecked());
        // mNumber is read by reflection: the tapped picture was checked second, so its number is
        // 2.
        assertEquals(2, (int) ReflectionHelpers.getField(check, "mNumber"));
        RecyclerView strip = preview.findViewById(R.id.list);
        // There is one strip row per checked picture, here 2.
        assertEquals(2, strip.getChildCount());

        // Unchecking in the preview removes that picture from the strip, leaving 1 row.
        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, strip.getChildCount());
        preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Robolectric does not pass results between activities, so the preview's result intent
        // goes to the gallery by hand, with the original request code and a CANCELED result code.
        album.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The grid has to follow the preview's change: tile 0 stays checked and tile 2 is cleared,
        // and the ensure button's text carries the count 1.
        assertTrue(((CheckableView) grid.getChildAt(0).findViewById(R.id.media_check)).isChecked());
        assertFalse(((CheckableView) grid.getChildAt(2).findViewById(R.id.media_check)).isChecked());
        assertEquals("继续(1)", ((TextView) album.findViewById(R.id.ensure_t)).getText().toString());
    }

    @Test
    public void turningThePhoneKeepsAllPicturesAndOneStrip() throws Exception {
        ImageGalleryActivity album = openGallery();
        RecyclerView grid = album.findViewById(R.id.grid);
        // Tapping tile 1's image starts the preview on all three pictures.
        grid.getChildAt(1).findViewById(R.id.media_image).performClick();
        Intent started = shadowOf(album).getNextStartedActivityForResult().intent;
        ActivityController<ImagePreviewActivity> preview = Robolectric.buildActivity(ImagePreviewActivity.class, started).setup();
        Configuration landscape = new Configuration(preview.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity unless it handles orientation itself, so the
        // asserts read preview.get() afresh rather than a saved instance.
        preview.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) preview.get().findViewById(R.id.viewpager)).getAdapter().getCount());
        // A single child in the bar container shows that the turn left one strip and did not add a
        // second.
        assertEquals(1, ((ViewGroup) preview.get().findViewById(R.id.preview_bar_container)).getChildCount());
    }

    /** The multi-pick gallery over the test media store, its grid laid out. */
    private static ImageGalleryActivity openGallery() throws Exception {
        // Both the per-type media permissions and the legacy storage permission are granted, so
        // the check passes whichever one applies at the running SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers the test media provider under the MediaStore authority, so the gallery's media
        // queries read its rows.
        Robolectric.setupContentProvider(UnityGalleryFragmentTest.Media.class, MediaStore.AUTHORITY);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&photo_max=6"));
        ImageGalleryActivity album = Robolectric.buildActivity(ImageGalleryActivity.class, open).setup().get();
        RecyclerView grid = album.findViewById(R.id.grid);
        // The media loads asynchronously, so the test polls until the adapter exists and reports
        // all three rows.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // Measuring and laying out at a fixed 480 by 1600 px gives the grid a known size, so its
        // tiles are created and sized and getChildAt can return them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    private static ImagePreviewActivity openedPreview(ImageGalleryActivity album) {
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        // Both the preview button and a tile tap must start the preview for result with request
        // code 132 and the preview page URL as data.
        assertEquals(132, started.requestCode);
        assertEquals(DrabelorUrls.IMAGE_PREVIEW_PAGE_URL, started.intent.getDataString());
        // Resolving the intent through the package manager means the check covers the manifest's
        // URL mapping, not just the class the test later builds.
        assertEquals(ImagePreviewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(started.intent, 0).activityInfo.name);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }
}
