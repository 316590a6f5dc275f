/*
 * Builds the preview screen purely from intent extras. The picked pictures go in as MediaImage
 * lists serialized to JSON with fastjson under PREVIEW_ALL and PREVIEW_CHECKED, and
 * PREVIEW_POSITION names the starting page. Native graphics mode gives the generated files real
 * pixels, so the scaled output can be decoded and measured. The first test follows ensure through
 * to the result broadcast. The second recreates the activity and counts preview fragments.
 */
package com.taobao.android.pissarro.album;

import static com.taobao.android.pissarro.album.PissarroTestSupport.completions;
import static com.taobao.android.pissarro.album.PissarroTestSupport.pictureFile;
import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.kepler.R;
import com.taobao.taopai.business.image.edit.entities.MediaImage;

import androidx.fragment.app.Fragment;
import org.robolectric.android.controller.ActivityController;
import com.taobao.android.pissarro.album.fragment.ImagePreviewFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The preview pages through the picked pictures; ensure hands the checked ones back, scaled down to the
 * configured output size unless the original box is ticked, and closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePreviewActivityTest {

    @After
    public void tearDown() {
        useConfig(null);
    }

    @Test
    public void ensureHandsBackTheCheckedPicturesScaledDown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the output box to 100x100, which the 400x200 picture must be scaled into.
        useConfig(new Config.Builder().setMultiple(true).setBitmapSize(new BitmapSize(100, 100)).build());
        File big = pictureFile(app, 400, 200);
        // The last two arguments repeat the generated file's 400x200 size.
        MediaImage image = new MediaImage(7, big.getPath(), big.length(), big.getName(), "image/png", 400, 200);
        List<MediaImage> list = new ArrayList<>();
        list.add(image);
        // The same one-item list is passed as both all and checked, so the picture starts checked
        // and ensure has something to return.
        Intent intent = new Intent(app, ImagePreviewActivity.class)
                .putExtra("PREVIEW_ALL", JSON.toJSONString(list))
                .putExtra("PREVIEW_CHECKED", JSON.toJSONString(list))
                .putExtra("PREVIEW_POSITION", 0);
        // Registered before the activity starts, so the broadcast sent on ensure is collected.
        List<List<Image>> done = completions(app);

        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ensure).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Image result = done.get(0).get(0);
        // getOriginalPath still points at the source, while getPath points at the scaled copy.
        assertEquals(big.getPath(), result.getOriginalPath());
        // Fitting 400x200 into the 100x100 box keeps the aspect ratio: scale 100/400 = 0.25,
        // giving 100x50. The width is read from the written file and the height from the returned
        // Image.
        assertEquals(100, PissarroTestSupport.read(result.getPath()).getWidth());
        assertEquals(50, result.getHeight());
    }

    /** Turned, the preview comes back with one preview page. */
    @Test
    public void recreatedPreviewKeepsOnePreview() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        useConfig(new Config.Builder().setMultiple(true).build());
        File picture = pictureFile(app, 40, 20);
        List<MediaImage> list = new ArrayList<>();
        list.add(new MediaImage(7, picture.getPath(), picture.length(), picture.getName(), "image/png", 40, 20));
        Intent intent = new Intent(app, ImagePreviewActivity.class)
                .putExtra("PREVIEW_ALL", JSON.toJSONString(list))
                .putExtra("PREVIEW_CHECKED", JSON.toJSONString(list));
        ActivityController<ImagePreviewActivity> controller = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate rebuilds the activity as a rotation would. Restored fragments plus any added
        // again during creation all show up in getFragments, so a count of one proves there is no
        // duplicate.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int previews = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            previews += fragment instanceof ImagePreviewFragment ? 1 : 0;
        }
        assertEquals(1, previews);
    }
}
