/*
 * Keeps one process-wide last known location in memory and persists it to SharedPreferences as
 * JSON, together with a write timestamp. getLocation answers from the in-memory copy when there is
 * one; otherwise it loads the stored copy on a background thread. setLocation replaces the
 * in-memory copy. lastSetTime and lastSyncTime together decide, through isSyncDue, when the copy
 * is written back on an IO executor. cachedLocation is assigned under the instance lock, so a
 * background load never overwrites a location set while it was reading.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;

import model.ResultCallback;
import v4.LocationPoint;

public class LocationServer {

    public static final LocationServer INSTANCE = new LocationServer();

    /**
     * Written by setLocation and by the background load. It is volatile so that callbacks on other
     * threads see the latest assignment.
     */
    public volatile LocationPoint cachedLocation;

    public long lastSetTime;
    /**
     * 0 means storage has not been read yet, and -1 means nothing is stored or reading failed. Any
     * other value is the time of the last stored write.
     */
    public long lastSyncTime;

    public void getLocation(final ResultCallback<LocationPoint> callback) {
        if (callback == null) {
            return;
        }
        RVLogger.d("RVEmbedMapView", "MapLocationServer.getLocation");
        // With a cached value the callback runs on the caller's thread; on the load path it runs
        // on the executor thread instead.
        if (cachedLocation != null) {
            callback.callback(cachedLocation);
        } else if (lastSyncTime == -1) {
            // -1 marks that nothing is stored or reading it failed
            callback.callback(null);
        } else {
            try {
                ExecutorUtils.runNotOnMain(ExecutorType.NORMAL, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Context context = ProcessUtils.getContext();
                            SharedPreferences sp = context.getSharedPreferences(
                                "h5map_sp_storage_109915",
                                Context.MODE_PRIVATE);
                            String locStr = sp.getString("l", null);
                            if (locStr == null) {
                                // Setting -1 makes later calls answer null at once instead of
                                // reading storage again.
                                lastSyncTime = -1;
                                callback.callback(null);
                                return;
                            }
                            LocationPoint locationPoint = JSON.parseObject(locStr, LocationPoint.class);
                            // If setLocation filled the cache while storage was being read, the
                            // newer value is kept and only the stored timestamp is adopted.
                            synchronized (LocationServer.this) {
                                if (cachedLocation == null) {
                                    cachedLocation = locationPoint;
                                    // A missing "lt" gives -1. Since the cache is now set, this
                                    // only affects isSyncDue, which will then report a sync as due
                                    // for any set.
                                    lastSyncTime = sp.getLong("lt", -1);
                                } else {
                                    RVLogger.d("RVEmbedMapView",
                                        "MapLocationServer.getLocation: getLocation result by setLocation");
                                    lastSyncTime = sp.getLong("lt", -1);
                                }
                            }
                            callback.callback(cachedLocation);
                        } catch (Throwable e) {
                            // After a read or parse failure, the caller still gets whatever
                            // setLocation may have cached meanwhile, which can be null.
                            lastSyncTime = -1;
                            callback.callback(cachedLocation);
                        }
                        if (isSyncDue()) {
                            syncToSharedPreferences();
                        }
                    }
                });
            } catch (Throwable e) {
                // Reached when scheduling the load itself throws, so the caller still gets an
                // answer.
                callback.callback(null);
            }
        }
    }

    public void setLocation(LocationPoint locationPoint, ResultCallback<Boolean> callback) {
        if (locationPoint == null) {
            // The callback is invoked here and at the end without a null check, so callers must
            // pass a non-null one.
            callback.callback(Boolean.FALSE);
            return;
        }
        RVLogger.d("RVEmbedMapView", "MapLocationServer.setLocation");
        synchronized (this) {
            this.cachedLocation = locationPoint;
        }
        // Recorded after the cache is replaced, so isSyncDue compares against this call's time.
        this.lastSetTime = System.currentTimeMillis();
        if (isSyncDue()) {
            syncToSharedPreferences();
        }
        callback.callback(Boolean.TRUE);
    }

    // Due once a sync time is known and the last set came more than a minute after it
    public boolean isSyncDue() {
        // Example: lastSyncTime 1,000,000 and lastSetTime 1,070,000 differ by 70,000, which is
        // over 60,000, so a sync is due. With lastSyncTime at -1 any set is due. While lastSetTime
        // is still 0 the difference is negative, so no sync is due.
        return lastSyncTime != 0 && lastSetTime - lastSyncTime > 60000L;
    }

    public void syncToSharedPreferences() {
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    long now = System.currentTimeMillis();
                    // The field is read when the write runs, so a set made after scheduling is the
                    // one that gets persisted.
                    String locStr = JSON.toJSONString(cachedLocation);
                    Context context = ProcessUtils.getContext();
                    SharedPreferences.Editor editor = context.getSharedPreferences(
                        "h5map_sp_storage_109915",
                        Context.MODE_PRIVATE).edit();
                    editor.putString("l",
                        locStr);
                    editor.putLong("lt",
                        now);
                    editor.apply();
                    // Updating lastSyncTime to now keeps isSyncDue false until a set arrives more
                    // than a minute later.
                    lastSyncTime = now;
                    RVLogger.d("RVEmbedMapView", "syncLocationToSharedPreferences done");
                } catch (Throwable e) {
                    RVLogger.e("RVEmbedMapView", e);
                }
            }
        });
    }

}
