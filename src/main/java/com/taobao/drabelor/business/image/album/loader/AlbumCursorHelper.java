/*
 * Drives a LoaderManager cursor query over the media store and turns the rows into a sorted list
 * of MediaBean for a MediaListCallback. start calls initLoader, onCreateLoader picks the image,
 * video or mixed loader from mediaType, and onLoadFinished hands the cursor to a serial background
 * task that runs readData. readData drops zero-duration videos and images with blacklisted
 * suffixes, caps the count, sorts newest first, numbers each bean and posts the list back to the
 * main thread. destroy sets a flag that stops parse tasks that have not yet started, and it clears
 * the callback so later results are dropped.
 */
package com.taobao.drabelor.business.image.album.loader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import drabelor.picker.MediaCoverHelper;
import drabelor.picker.UtStatHelper;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.image.album.entities.MediaAlbums;
import com.taobao.drabelor.business.ut.UtTracker2;
import com.taobao.taopai2.album.bean.MediaBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.taobao.kepler.utils.FileUtils;
import app.common.DrabelorConfig;

import threads.MainThread;

public class AlbumCursorHelper implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * One id is used by start, restart and destroy, so they all act on the same loader.
     */
    public static final int IMAGE_LOADER_ID = 0x00C9;

    /**
     * Held weakly. Once the activity is gone, load and reset events are ignored.
     */
    public WeakReference<Activity> activityRef;

    public MediaListCallback callback;

    /**
     * Read by the background parse task. Once true, tasks that have not begun return without
     * reading the cursor.
     */
    public boolean destroyed = false;

    /**
     * Set in start only. The load-time stat reports the time since then, so a restart does not
     * reset it.
     */
    public long startTime;

    public LoaderManager loaderManager;

    /**
     * Bucket of the last created loader, compared by restart to skip reloading the same album.
     */
    public String bucketId;

    /**
     * Caps how many kept beans readData returns. IMAGE_SIZE_NO_LIMIT (-1) disables the cap.
     */
    public int maxImageSize = IMAGE_SIZE_NO_LIMIT;

    public static final int IMAGE_SIZE_NO_LIMIT = -1;

    /**
     * Application context, passed to MediaCoverHelper when beans are built on the background
     * thread.
     */
    public Context appContext;

    // 1: images, 2: videos, 3: images and videos
    public int mediaType = 1;


    public AlbumCursorHelper(FragmentActivity activity, MediaListCallback callback) {
        appContext = activity.getApplicationContext();
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
        loaderManager = activity.getSupportLoaderManager();
    }

    private void notifyLoadFinished(List<MediaBean> data) {
        if (callback != null) {
            callback.onLoadFinished(data);
        }
    }


    /**
     * Null args, or args without an ALBUM parcelable, both mean the all-media bucket.
     */
    public final String getBucketIdFromBundle(Bundle args) {
        if (args == null) return MediaAlbums.All_BUCKET_ID;
        MediaAlbums album = args.getParcelable("ALBUM");
        if (album == null) {
            return MediaAlbums.All_BUCKET_ID;
        }
        return album.getBucketId();
    }

    public void destroy() {
        destroy(IMAGE_LOADER_ID);
    }

    /**
     * Sends the set of image suffixes seen during a read as one JSON string. An empty set sends
     * nothing.
     */
    public final void reportImageSuffixes(HashSet<String> suffixes) {
        if (!suffixes.isEmpty()) {
            Map<String, String> args = new HashMap<>();
            args.put("suffix", JSON.toJSONString(suffixes));
            UtTracker2.custom("TP_Gallery", args, "img_suffix");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
        // This is called when a new Loader needs to be created.  This
        // sample only has one Loader, so we don't care about the ID.
        bucketId = getBucketIdFromBundle(args);
        // mediaType 3 gives images and videos, 2 gives videos, and any other value, including the
        // default 1, gives images only.
        if (mediaType == 3) {
            return MediaCursorLoader.newInstance(activityRef.get(), bucketId);
        } else if (mediaType == 2) {
            return VideoCursorLoader.newInstance(activityRef.get(), bucketId);
        } else {
            return ImageCursorLoader.newInstance(activityRef.get(), bucketId);
        }
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        // A null cursor or a gone activity ends the load here, and the callback receives nothing.
        if (activityRef.get() != null && cursor != null) {
            TLog.logi("ImageCursor", "Album data onLoadFinished ");
            // Execute a new task to complete data parsing.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    // If readData throws, no list is posted, but the timing stat below is still
                    // sent.
                    try {
                        readData(cursor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TLog.loge("Drabelor", "ImageCursor", "Album data read finish ");
                    Map<String, String> args = new HashMap<>();
                    args.put("time", String.valueOf(System.currentTimeMillis() - startTime));
                    UtStatHelper.statClick("TP_Gallery", "album_data_load", args, null);
                }
            });
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Forwards the reset only while the activity is still alive.
        if (activityRef.get() == null) {
            return;
        }
        callback.onLoaderReset();
    }

    public void readData(Cursor cursor) {
        if (cursor.isClosed()) return;
        // Rewinds to before the first row so the loop reads every row, even if the cursor was read
        // before.
        cursor.moveToPosition(-1);
        List<MediaBean> result = new ArrayList<>();
        List<String> invalidSuffixes = DrabelorConfig.getImageSuffixBlackList();
        HashSet<String> reportSuffixes = new HashSet<>();
        int index = 0;
        // index counts only kept beans. With maxImageSize 2 and rows A kept, B filtered and C
        // kept, the loop stops after C.
        while (cursor.moveToNext() && !reachedMaxSize(index)) {
            MediaBean bean= MediaCoverHelper.valueOf(appContext, cursor);
            if (bean != null) {
                if (bean.isVideo()) {
                    // A video with duration 0 or less is skipped and does not count toward the
                    // cap.
                    if (bean.getDuration() <= 0) {
                        TLog.loge("Drabelor", "TpLog",
                                "filter invalid video which duration is 0, path = "
                                        + bean.getPath());
                        continue;
                    }
                } else {
                    // Suffixes are collected only when a blacklist is configured. Every image
                    // suffix is recorded for the report, not only blacklisted ones.
                    if (invalidSuffixes != null && !invalidSuffixes.isEmpty()) {
                        String suffix = FileUtils.getFileExtension(bean.getPath());
                        reportSuffixes.add(suffix);
                        if (invalidSuffixes.contains(suffix)) {
                            TLog.loge("Drabelor", "TpLog",
                                    "filter invalid image ,invalid suffix = " + suffix
                                            + ", path = " + bean.getPath());
                            continue;
                        }

                    }
                }
                result.add(bean);
                index++;
            }
        }
        // Re-sorts by last-modified time, newest first, whatever order the loader's query
        // returned.
        Collections.sort(result, new Comparator<MediaBean>() {
            @Override
            public int compare(MediaBean o1, MediaBean o2) {
                return Long.compare(o2.getLastModifiedTime(), o1.getLastModifiedTime());
            }
        });
        // posInList is set after sorting, so it equals the bean's index in the delivered list.
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setPosInList(i);
        }
        // Delivery goes through MainThread.post, while the suffix report below runs on this
        // background thread.
        MainThread.post(() -> notifyLoadFinished(result));
        reportImageSuffixes(reportSuffixes);
    }

    public void restart(Bundle args, boolean forceRefresh) {
        String newBucketId = getBucketIdFromBundle(args);
        // Unless forced, a bucket id equal to the last one, ignoring case, returns early.
        // refreshData forces the reload; restart from the grid does not.
        if (!forceRefresh && !TextUtils.isEmpty(newBucketId) && newBucketId.equalsIgnoreCase(this.bucketId)) {
            return;
        }
        Loader cursorLoader = loaderManager.getLoader(IMAGE_LOADER_ID);
        // The current loader's selection is retargeted to the new bucket before restartLoader is
        // asked to reload.
        if (cursorLoader instanceof ImageCursorLoader) {
            ((ImageCursorLoader) cursorLoader).updateLoaderByBucketId(newBucketId);
        } else if (cursorLoader instanceof MediaCursorLoader) {
            ((MediaCursorLoader) cursorLoader).updateLoaderByBucketId(newBucketId);
        }
        loaderManager.restartLoader(IMAGE_LOADER_ID, args, this);
    }

    public void start(Bundle args) {
        start(args, IMAGE_LOADER_ID);
    }

    /**
     * Clearing callback turns any list already posted to the main thread into a no-op, and
     * destroyed stops queued parse tasks.
     */
    public void destroy(int loaderId) {
        loaderManager.destroyLoader(loaderId);
        callback = null;
        destroyed = true;
    }


    public void start(Bundle args, int loaderId) {
        // initLoader reuses an existing loader with this id if there is one, instead of creating a
        // new loader.
        loaderManager.initLoader(loaderId, args, this);
        startTime = System.currentTimeMillis();
    }

    /**
     * True once index reaches the cap: with maxImageSize 50, index 49 gives false and 50 gives
     * true.
     */
    public final boolean reachedMaxSize(int index) {
        if (maxImageSize == IMAGE_SIZE_NO_LIMIT) return false;
        return index >= maxImageSize ? true : false;
    }

    public void setMaxImageSize(int size) {
        maxImageSize = size;
    }

    public void setMediaType(int type) {
        this.mediaType = type;
    }

    /**
     * Implemented by ImageGridFragment. onLoadFinished receives the sorted list, and onLoaderReset
     * is forwarded from the LoaderManager.
     */
    public interface MediaListCallback {
        void onLoaderReset();
        void onLoadFinished(List<MediaBean> mediaBeans);
    }
}
