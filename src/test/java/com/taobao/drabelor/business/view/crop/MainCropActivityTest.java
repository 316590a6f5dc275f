/*
 * Robolectric test that drives the crop page end to end. It first checks that the manifest
 * resolves the crop URL to the crop activity. It then starts that activity with a 400 by 200
 * picture, a 1:1 ratio and an output path, and checks that the confirm button writes the crop and
 * finishes with RESULT_OK. Native graphics mode is on so that bitmap decoding and encoding really
 * run.
 */
package com.taobao.drabelor.business.view.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.common.DrabelorUrls;
import com.taobao.android.pissarro.album.PissarroTestSupport;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.StringIds;

/**
 * The crop URL the image selector opens reaches this page; confirm crops the centre to the given ratio, writes it to
 * the output path and finishes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainCropActivityTest {

    @Test
    public void cropUrlOpensPageAndConfirmWritesRatioCrop() throws Exception {
        // setPackage limits resolution to this app, so the check below fails if only another
        // package handles the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.CROP_PAGE_URL))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing matches, so a missing intent filter shows up
        // here as a NullPointerException rather than as an assertion failure.
        assertEquals(MainCropActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // A 400 by 200 source with a 1:1 ratio: the centred crop keeps the full 200 of the height
        // and the middle 200 of the width, which gives the 200 by 200 checked at the end.
        File source = PissarroTestSupport.pictureFile(RuntimeEnvironment.getApplication(), 400, 200);
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop_out.jpg");
        // The extras go on the same intent that was just resolved, so the activity is launched
        // through the URL.
        intent.putExtra("IMAGE_PATH", source.getAbsolutePath())
                .putExtra("video_cover_crop_ratio_x", 1)
                .putExtra("video_cover_crop_ratio_y", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, output.getAbsolutePath());
        MainCropActivity activity = Robolectric.buildActivity(MainCropActivity.class, intent).setup().get();
        assertEquals(activity.getString(StringIds.tp_edit_cut),
                ((TextView) activity.findViewById(IdRes2.toolbar_drabelor_image_crop_title)).getText().toString());

        // performClick runs the confirm handler on the test thread, and the assertions right after
        // it expect the file written and the activity finishing.
        activity.findViewById(IdRes2.imgbtn_drabelor_share_confirm_crop_photo).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = PissarroTestSupport.read(output.getAbsolutePath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }
}
