/*
 * Opens ImageSelectorActivity from the intent that ImagePicker.open starts on a host activity,
 * then calls onSingleImageSelected with generated files. The tests check three outcomes: a refusal
 * with a toast and nothing started, a crop page started for a result whose output path is
 * returned, or, with the crop step turned off, the picked path returned as is. ControllerHolder is
 * released after each test.
 */
package com.taobao.drabelor.business.share.imgpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.util.ArrayList;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;
import com.taobao.drabelor.business.IdRes2;

/**
 * The picker opens from ImagePicker; a picked image that fits goes to the crop page with the aspect, and the crop
 * result is handed back; one wider than 1440 px or a file over 10 MB is refused with a toast; without the crop step the path comes back as is.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    @After
    public void tearDown() {
        ControllerHolder.release();
    }

    /**
     * Checks that ImagePicker started ImageSelectorActivity for a result with request code 3, the
     * code set in the config. The activity is then built from that same intent, so the config
     * reaches it as it would when the app opens it.
     */
    private static ImageSelectorActivity open(ImageConfig config) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker.open(host, config);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        return Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
    }

    /**
     * Writes a blank w by h RGB PNG into the cache folder named wxh.png and returns its absolute
     * path.
     */
    private static String image(Activity activity, int w, int h) throws Exception {
        File file = new File(activity.getCacheDir(), w + "x" + h + ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    @Test
    public void pickedImageIsCroppedThenReturned() throws Exception {
        // Single select with request code 3 and a 3:4 crop aspect; the two -1 values are passed as
        // they stand.
        ImageSelectorActivity activity = open(new ImageConfig.Builder(null).singleSelect().requestCode(3).crop(3, 4, -1, -1).build());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(IdRes2.image_grid) instanceof ImageSelectorFragment);

        // 1500 px is wider than 1440, so the activity stays open, starts nothing and shows the
        // too-large toast.
        activity.onSingleImageSelected(image(activity, 1500, 100));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(com.taobao.drabelor.business.StringIds.drabelor_image_too_large), ShadowToast.getTextOfLatestToast());

        // A 300 by 400 picture fits, so the crop page is started with request code 1003, the 3 and
        // 4 aspect extras and an output path in EXTRA_OUTPUT.
        activity.onSingleImageSelected(image(activity, 300, 400));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, crop.requestCode);
        assertEquals(DrabelorUrls.CROP_PAGE_URL, crop.intent.getDataString());
        assertEquals(3, crop.intent.getIntExtra("video_cover_crop_ratio_x", 0));
        assertEquals(4, crop.intent.getIntExtra("video_cover_crop_ratio_y", 0));
        String output = crop.intent.getStringExtra(MediaStore.EXTRA_OUTPUT);

        // The reply is an empty intent, so the returned path can only come from the output path
        // the activity chose when it started the crop page.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> result = shadowOf(activity).getResultIntent().getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
        assertEquals(1, result.size());
        assertEquals(output, result.get(0));
    }

    @Test
    public void pickedFileOverTenMegabytesIsRefused() throws Exception {
        ImageSelectorActivity activity = open(new ImageConfig.Builder(null).singleSelect().requestCode(3).crop(3, 4, -1, -1).build());
        File big = new File(activity.getCacheDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength makes an 11 MB file without writing image data, and the activity refuses
            // it for its size alone.
            file.setLength(11 * 1024 * 1024);
        }
        activity.onSingleImageSelected(big.getAbsolutePath());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(com.taobao.drabelor.business.StringIds.drabelor_image_too_large), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCropStepPathComesBackAndAlbumNameIsTitle() throws Exception {
        // closeCrop turns the crop step off even though a 1:1 crop is also set.
        ImageSelectorActivity activity = open(new ImageConfig.Builder(null).singleSelect().closeCrop().requestCode(3).crop(1, 1, -1, -1).build());
        // The album name passed in becomes the title text.
        activity.onChangeAlbum("Camera");
        assertEquals("Camera", ((TextView) activity.findViewById(IdRes2.title_text)).getText().toString());
        String path = image(activity, 200, 200);
        activity.onSingleImageSelected(path);
        assertTrue(activity.isFinishing());
        // With no crop step the picked path comes back unchanged as the only result entry.
        assertEquals(path, shadowOf(activity).getResultIntent().getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT).get(0));
    }
}
