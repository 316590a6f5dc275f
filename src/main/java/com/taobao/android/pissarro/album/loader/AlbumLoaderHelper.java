/*
 * Runs the album cursor loader under the activity's LoaderManager with the fixed id 1 and forwards
 * its results to a single Callback. start must come first, because it stores the callback that
 * onLoadFinished and onLoaderReset invoke; destory tears the loader down and drops the callback.
 * The activity is held weakly, and results that arrive after it has been collected are dropped.
 */
package com.taobao.android.pissarro.album.loader;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;

/**
 * 专辑Loader Helper
 */
public class AlbumLoaderHelper implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int LOADER_ID = 1;
    public WeakReference<FragmentActivity> activityRef;
    public Callback callback;
    public LoaderManager loaderManager;

    public AlbumLoaderHelper(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        loaderManager = activity.getSupportLoaderManager();
    }

    public void destory() {
        loaderManager.destroyLoader(LOADER_ID);
        callback=null;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new AlbumCursorLoader(activityRef.get());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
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

    public void start(Callback callback) {
        this.callback = callback;
        // initLoader reuses an existing loader with LOADER_ID, so calling start again hands that
        // loader's current cursor to the new callback instead of querying again.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public interface Callback {
        void onLoadFinished(Cursor cursor);

        void onLoaderReset();
    }
}
