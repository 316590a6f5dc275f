/*
 * Runs ImageGalleryActivity end to end against a LocalMtop server and a test MediaStore provider.
 * It opens the gallery with sync upload on, checks the first grid item, confirms, and waits for
 * the activity to finish. The outcome is judged by the logged request paths and by the JSON list
 * in the result intent.
 */
package drabelor.picker;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static com.taobao.kepler.host.LocalMtop.waitUntilFrames;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.drabelor.business.image.album.fragment.UnityGalleryFragmentTest;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.taopai.business.image.album.ImageGalleryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

/**
 * With sync upload the album hands the checked picture to the upload chain (MediaUploadManager ->
 * ExportManager -> image export task -> uploader); the page closes with the uploaded picture's URL and
 * file id.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaUploadManagerTest {

    @After
    public void tearDown() {
        // ControllerHolder.release runs after each test, even one that fails.
        ControllerHolder.release();
    }

    @Test
    public void syncUploadReturnsUploadedPicture() throws Exception {
        // The three media read permissions are granted before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Robolectric.setupContentProvider(UnityGalleryFragmentTest.Media.class, MediaStore.AUTHORITY);
        // The body's bizResult is itself a JSON string, hence the double escaping; its
        // mediaCloudFileId is what later shows up as fileId.
        try (LocalMtop server = new LocalMtop("{\"fileUrl\":\"http://cdn.test/p1\",\"bizResult\":\"{\\\"mediaCloudFileId\\\":\\\"mc-1\\\"}\"}")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL
                    + "?biz_scene=album_test&use_message_ui=true&sync_upload=1&bizcode=kp_img"));
            ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
            RecyclerView grid = activity.findViewById(R.id.grid);
            // waitUntil polls until the grid adapter exists and holds three items.
            waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
            // Measuring and laying out at 480x1600 by hand gives the RecyclerView child views,
            // which getChildAt(0) needs.
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 480, 1600);
            shadowOf(Looper.getMainLooper()).idle();
            grid.getChildAt(0).findViewById(R.id.media_check).performClick();
            activity.findViewById(R.id.ensure).performClick();

            // Waits until the activity is finishing, which the test treats as the end of the
            // upload chain.
            waitUntilFrames(activity::isFinishing);
            // The request list is the failure message, so a missing upload path shows every
            // request that was made.
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("/upload/kp_img/")));
            Intent result = shadowOf(activity).getResultIntent();
            // IMAGE_PATH holds a JSON array; exactly one entry is expected for the one checked
            // item.
            List<JSONObject> images = JSON.parseArray(result.getStringExtra("IMAGE_PATH"), JSONObject.class);
            assertEquals(1, images.size());
            assertEquals("http://cdn.test/p1", images.get(0).getString("cdnURL"));
            assertEquals("mc-1", images.get(0).getString("fileId"));
        }
    }
}
