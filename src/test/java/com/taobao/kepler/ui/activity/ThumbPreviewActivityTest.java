/*
 * Starts the thumbnail preview activity with and without a "url" extra and checks what the user
 * sees each time. With a url, the activity keeps it, shows no toast, and finishes once the photo
 * view's tap listener fires. Without a url, the launch ends with the toast "加载错误".
 */
package com.taobao.kepler.ui.activity;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import uk.co.senab.photoview.PhotoViewAttacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** kua-65: the image preview loads the picture whose url it is given and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThumbPreviewActivityTest {

    @Test
    public void aPictureUrlLoadsAndATapClosesThePreview() throws Exception {
        Intent intent = new Intent().putExtra("url", "file:///data/preview.png");
        // setup() runs create, start and resume, so any load or error toast from startup has
        // already happened before the asserts.
        ThumbPreviewActivity activity = Robolectric.buildActivity(ThumbPreviewActivity.class, intent).setup().get();
        assertEquals("file:///data/preview.png", activity.mUrl);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The attacher field is private, so reflection reads it to reach the tap listener the
        // activity installed.
        Field attacherField = ThumbPreviewActivity.class.getDeclaredField("attacher");
        attacherField.setAccessible(true);
        PhotoViewAttacher attacher = (PhotoViewAttacher) attacherField.get(activity);
        // The tap at the centre (0.5, 0.5) stands in for a finger; its coordinates do not matter.
        attacher.getOnPhotoTapListener().onPhotoTap(activity.findViewById(com.taobao.kepler.R.id.iv_photo), 0.5f, 0.5f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAUrlTheLoadErrorIsShown() {
        Robolectric.buildActivity(ThumbPreviewActivity.class, new Intent()).setup();
        // The intent carries no "url" extra, so the activity's error path must produce the latest
        // toast.
        assertEquals("加载错误", ShadowToast.getTextOfLatestToast());
    }
}
