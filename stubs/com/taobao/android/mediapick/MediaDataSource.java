// Stand-in for the media-pick SDK's data source (com.taobao.android.mediapick.MediaDataSource): lists the
// items a pick client shows. The client attaches it and asks it to load; the list is read by query() on the
// main thread after the current message (so observers added right after setDataSource hear the first load),
// each item's display name is resolved, and the observers are told.
package com.taobao.android.mediapick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaDataSource {

    /** Told each time the data list has been (re)loaded. */
    public interface DataObserver {
        void onDataChange();
    }

    /** Narrows a query to some MIME types (null: all of the media type). */
    public static class Filter {
        public String[] mimeTypes;
    }

    private final int mMediaType;
    private Context mContext;
    private Filter mFilter;
    private final List<Media> mData = new ArrayList<>();
    private final List<DataObserver> mObservers = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** mediaType: 0 images and videos, 1 images, 2 videos. */
    public MediaDataSource(int mediaType) {
        mMediaType = mediaType;
    }

    public void attach(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public Filter getFilter() {
        return mFilter;
    }

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    public List<Media> getData() {
        return mData;
    }

    public void addObsever(DataObserver observer) {
        if (observer != null && !mObservers.contains(observer)) mObservers.add(observer);
    }

    public void removeObserver(DataObserver observer) {
        mObservers.remove(observer);
    }

    /** The buckets this source lists; a source of buckets overrides it. */
    public List<MediaBucket> queryBuckets() {
        return new ArrayList<>();
    }

    /** The items this source lists. */
    protected List<? extends Media> query() {
        return queryBuckets();
    }

    /** Gives an item without a name the name of its file (a bucket: of its folder). */
    public void resolveDisplayName(Media entity) {
        if (entity == null || !TextUtils.isEmpty(entity.displayName) || !(entity instanceof LocalMedia)) return;
        String path = ((LocalMedia) entity).path;
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (entity instanceof MediaBucket && file.getParentFile() != null) file = file.getParentFile();
        entity.displayName = file.getName();
    }

    public void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<? extends Media> list = query();
                mData.clear();
                if (list != null) {
                    for (Media media : list) {
                        resolveDisplayName(media);
                        mData.add(media);
                    }
                }
                for (DataObserver observer : new ArrayList<>(mObservers)) observer.onDataChange();
            }
        });
    }
}
