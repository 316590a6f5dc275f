/*
 * Loads the images of one album through the activity's LoaderManager and hands them to an
 * ImageListCallback as MediaImage objects, leaving out HEIF and HEIC files. The album comes from a
 * Bundle under "ALBUM"; without one, the all-images bucket is used. onCreateLoader records the
 * bucket it loads, and restart compares against that to skip reloading the same album. Call start
 * before restart, since restart fetches the existing loader by id.
 */
package com.taobao.android.pissarro.album.loader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.taobao.android.pissarro.album.entities.MediaAlbums;
import com.taobao.drabelor.business.image.album.loader.ImageCursorLoader;
import com.taobao.taopai.business.image.edit.entities.MediaImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageCursorHelper implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int IMAGE_LOADER_ID = 201;
    public WeakReference<Activity> activityRef;
    public ImageListCallback callback;
    public LoaderManager loaderManager;
    public String bucketId;

    public ImageCursorHelper(FragmentActivity activity, ImageListCallback callback) {
        activityRef = new WeakReference<Activity>(activity);
        this.callback = callback;
        loaderManager = activity.getSupportLoaderManager();
    }

    /**
     * A null bundle and a bundle without an album both fall back to MediaAlbums.All_BUCKET_ID.
     */
    public final String getBucketId(Bundle bundle) {
        if (bundle == null) {
            return MediaAlbums.All_BUCKET_ID;
        }
        MediaAlbums album = bundle.getParcelable("ALBUM");
        if( album==null){
            return MediaAlbums.All_BUCKET_ID;
        }else {
            return album.getBucketId();
        }
    }

    public void destory() {
        destory(IMAGE_LOADER_ID);
    }

    /**
     * Also stores bucketId, the value that restart compares the next request against.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // 获取bucketId
        bucketId = getBucketId(bundle);
        // 根据bucketId查询sql
        return ImageCursorLoader.newInstance(activityRef.get(), bucketId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (activityRef.get() == null || cursor == null) {
            return;
        }
        // Rewinds before reading, because a cursor that is delivered again may still sit past its
        // last row from an earlier pass.
        cursor.moveToPosition(-1);
        List<MediaImage> images = new ArrayList<>();
        while (cursor.moveToNext()) {
            MediaImage image = MediaImage.valueOf(cursor);
            // Rows whose MIME type is HEIF or HEIC are skipped, so the list passed to the callback
            // can be shorter than the cursor.
            if (!isHeifMimeType(image.getMimeType())) {
                images.add(image);
            }
        }
        callback.onLoadFinished(images);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (activityRef.get() == null) {
            return;
        }
        callback.onLoaderReset();
    }

    public void restart(Bundle bundle) {
        String newBucketId = getBucketId(bundle);
        // The comparison ignores case; an empty or null new id never counts as unchanged, so it
        // always reloads.
        if (!TextUtils.isEmpty(newBucketId) && newBucketId.equalsIgnoreCase(this.bucketId)) {
            return;
        }
        ((ImageCursorLoader) loaderManager.<Cursor>getLoader(IMAGE_LOADER_ID)).updateLoaderByBucketId(newBucketId);
        // restartLoader calls onCreateLoader again with this bundle, which also refreshes
        // this.bucketId.
        loaderManager.restartLoader(IMAGE_LOADER_ID, bundle, this);
    }

    public void start(Bundle bundle) {
        start(bundle, IMAGE_LOADER_ID);
    }


    public void destory(int imageLoaderId) {
        loaderManager.destroyLoader(imageLoaderId);
        callback=null;
    }


    public void start(Bundle bundle, int imageLoaderId) {
        loaderManager.initLoader(imageLoaderId, bundle, this);
    }


    /**
     * Exact, case-sensitive match against four MIME strings; "image/HEIC", a type with parameters,
     * and null all return false.
     */
    public static boolean isHeifMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        switch (mimeType) {
            case "image/heif":
            case "image/heic":
            case "image/heif-sequence":
            case "image/heic-sequence":
                return true;
        }
        return false;
    }


    public interface ImageListCallback {

        void onLoadFinished(List<MediaImage> mediaImages);

        void onLoaderReset();
    }
}
