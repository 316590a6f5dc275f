/*
 * Checks that the degrade image editor reports a failed upload. A DataService whose sendImage
 * always returns an errored BitmapFuture is installed as the shared instance, the activity is
 * built with sync upload turned on, and one image is dispatched to its fragment. After the main
 * looper idles, the latest toast must be the upload-fail string. The shared instance is set back
 * to null after the test so the replacement does not reach other tests.
 */
package com.taobao.taopai.business.degrade.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.taobao.android.pissarro.external.Image;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.request.DataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import io.reactivex.Observer;
import reactive.BitmapFuture;
import uploader.ExportResult;

/** The degrade image editor's confirm with sync upload on, when the upload fails. */
@RunWith(RobolectricTestRunner.class)
public class DegradeImageEditFragmentTest {
    @After
    public void tearDown() {
        DataService.setInstance(null);
    }

    @Test
    public void failedUploadShowsTheUploadFailedToast() {
        DataService.setInstance(new DataService() {
            @Override
            public BitmapFuture<ExportResult> sendImage(String filePath, Observer<Integer> observer) {
                // The future fails at once with an IOException, so the editor's error path runs
                // without any network upload.
                return BitmapFuture.error(new IOException("upload failed"));
            }
        });
        DrabelorParams params = new DrabelorParams();
        params.syncUpload = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DegradeImageEditActivity.class)
                .putExtra("pissaro_drabelor_param", params);
        DegradeImageEditActivity activity = Robolectric.buildActivity(DegradeImageEditActivity.class, intent).setup().get();
        // The fragment is looked up in android.R.id.content, the container the activity puts it
        // in.
        DegradeImageEditFragment fragment = (DegradeImageEditFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Image image = new Image();
        image.setPath("/sdcard/a.jpg");
        fragment.dispatchImages(Collections.singletonList(image));
        // Idling runs whatever the failed future posted to the main looper, including the toast,
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(StringIds.drabelor_image_upload_fail), ShadowToast.getTextOfLatestToast());
    }
}
