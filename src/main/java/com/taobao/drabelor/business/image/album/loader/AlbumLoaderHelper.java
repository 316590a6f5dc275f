/*
 * Runs a LoaderManager query for the album list and passes the raw cursor to a CursorCallback
 * without parsing it. start stores the callback and calls initLoader with no args, so the first
 * load records the all-media bucket. onCreateLoader picks AlbumCursorLoaderFor29 when the target
 * SDK is above 29, and AlbumCursorLoader with the row limit otherwise. destroy drops the loader
 * and the callback.
 */
package com.taobao.drabelor.business.image.album.loader;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.taobao.taopai.business.image.album.entities.MediaAlbums;

import java.lang.ref.WeakReference;

import tallato.MediaTypeUtils;

public class AlbumLoaderHelper implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int LOADER_ID = 1;

    public WeakReference<FragmentActivity> activityRef;

    public CursorCallback callback;

    public LoaderManager loaderManager;

    public String currentBucketId;

    /**
     * Row limit handed to AlbumCursorLoader. The SDK-29 loader is built without it.
     */
    public int limit;

    public AlbumLoaderHelper(FragmentActivity activity, int limit) {
        this.limit = limit;
        activityRef = new WeakReference<>(activity);
        loaderManager = activity.getSupportLoaderManager();
    }

    public final String getBucketIdFromBundle(Bundle args) {
        if (args == null) return MediaAlbums.All_BUCKET_ID;
        MediaAlbums album = args.getParcelable("ALBUM");
        if (album == null) {
            return MediaAlbums.All_BUCKET_ID;
        }
        return album.getBucketId();
    }

    public void destroy() {
        loaderManager.destroyLoader(LOADER_ID);
        callback = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
// This is called when a new Loader needs to be created.  This
// sample only has one Loader, so we don't care about the ID.
        currentBucketId = getBucketIdFromBundle(args);
        if (MediaTypeUtils.isTargetSdkAbove29()) {
            return new AlbumCursorLoaderFor29(activityRef.get());
        } else {
            return new AlbumCursorLoader(activityRef.get(), limit);
        }
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        // Events after the activity is gone are ignored. Otherwise the callback set in start
        // receives the cursor.
        if (activityRef.get() == null) {
            return;
        }
        callback.onLoadFinished(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (activityRef.get() == null) {
            return;
        }
        callback.onLoaderReset();
    }

    public void restart(Bundle args) {
        String newBucketId = getBucketIdFromBundle(args);
        // A bucket equal to that of the last created loader, ignoring case, means no reload.
        if (!TextUtils.isEmpty(newBucketId) && newBucketId.equalsIgnoreCase(currentBucketId)) {
            return;
        }
        // The existing loader is cast to ImageCursorLoader and retargeted to the new bucket before
        // the restart.
        ImageCursorLoader cursorLoader = (ImageCursorLoader) loaderManager.<Cursor>getLoader(LOADER_ID);
        cursorLoader.updateLoaderByBucketId(newBucketId);
        loaderManager.restartLoader(LOADER_ID, args, this);
    }

    public void start(CursorCallback callback) {
        this.callback = callback;
        // Null args make onCreateLoader record the all-media bucket id.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public interface CursorCallback {
        void onLoadFinished(Cursor cursor);
        void onLoaderReset();
    }

}
