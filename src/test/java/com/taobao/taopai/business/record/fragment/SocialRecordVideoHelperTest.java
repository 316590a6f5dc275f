/*
 * Crops a 720x1280 photo to a frame of exactly its own size and checks that the result has not
 * been recycled.
 */
package com.taobao.taopai.business.record.fragment;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cropping a photo taken in 9:16 mode to the mode's frame. */
@RunWith(RobolectricTestRunner.class)
public class SocialRecordVideoHelperTest {

    @Test
    public void aPhotoAlreadyTheSizeOfTheCropIsStillDrawable() {
        // Copying with isMutable false gives an immutable bitmap of the crop's exact size.
        Bitmap photo = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        Bitmap cropped = SocialRecordVideoHelper.cropBitmap(720, 1280, 1, photo);
        assertFalse(cropped.isRecycled());
    }
}
