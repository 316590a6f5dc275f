/*
 * Exercises ImageCursorHelper against the fake media provider from ImageAlbumActivityTest. The
 * helper is hosted in a plain FragmentActivity. Each onLoadFinished call appends its list to
 * loads, so the n-th load is loads.get(n - 1). start runs the first query for the album in its
 * bundle, and restart runs a new one for a different album.
 */
package com.taobao.android.pissarro.album.loader;

import static org.junit.Assert.assertEquals;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.taobao.android.pissarro.album.ImageAlbumActivityTest;
import com.taobao.android.pissarro.album.entities.MediaAlbums;
import com.taobao.taopai.business.image.edit.entities.MediaImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery grid's loader lists the pictures of the chosen album, newest first, as MediaImage rows with their
 * size, type and dimensions, and leaves HEIF pictures out; switching to "All" lists every picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCursorHelperTest {
    /**
     * Written by the helper's callback and read by awaitLoad, with one entry per finished load.
     */
    private final List<List<MediaImage>> loads = new ArrayList<>();

    /**
     * Loads arrive asynchronously, so poll until the n-th one exists. Counting from 1 lets the
     * test check a later load without confusing it with an earlier one.
     */
    private List<MediaImage> awaitLoad(int n) throws Exception {
        waitUntil(() -> loads.size() >= n);
        return loads.get(n - 1);
    }

    private static List<String> paths(List<MediaImage> images) {
        List<String> paths = new ArrayList<>();
        for (MediaImage image : images) {
            paths.add(image.getPath());
        }
        return paths;
    }

    @Test
    public void listsTheAlbumsPicturesNewestFirst() throws Exception {
        Robolectric.setupContentProvider(ImageAlbumActivityTest.FakeMediaProvider.class, MediaStore.AUTHORITY);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageCursorHelper helper = new ImageCursorHelper(activity, new ImageCursorHelper.ImageListCallback() {
            @Override
            public void onLoadFinished(List<MediaImage> mediaImages) {
                loads.add(mediaImages);
            }

            @Override
            public void onLoaderReset() {
            }
        });
        Bundle camera = new Bundle();
        // The helper reads the album from the "ALBUM" entry of the bundle.
        camera.putParcelable("ALBUM", new MediaAlbums("b1", "Camera", null, 3));
        helper.start(camera);
        List<MediaImage> images = awaitLoad(1);
        // Only the Camera album's two pictures are listed, with 2.jpg ahead of 1.jpg because
        // newest comes first.
        assertEquals(List.of("/sdcard/Camera/2.jpg", "/sdcard/Camera/1.jpg"), paths(images));
        // These values come from the fake provider's row for 2.jpg.
        assertEquals(2L, images.get(0).getId());
        assertEquals("image/jpeg", images.get(0).getMimeType());
        assertEquals(640L, images.get(0).getWidth());
        assertEquals(100L, images.get(0).getSize());

        Bundle all = new Bundle();
        all.putParcelable("ALBUM", new MediaAlbums(MediaAlbums.All_BUCKET_ID, "All", null, 0));
        // restart rather than start, so a second load arrives and is read as load 2.
        helper.restart(all);
        assertEquals(List.of("/sdcard/Screenshots/4.jpg", "/sdcard/Screenshots/3.jpg", "/sdcard/Camera/2.jpg",
                "/sdcard/Camera/1.jpg"), paths(awaitLoad(2)));
    }
}
