/*
 * Serves A/B test items grouped by name from a module file cache, and refreshes them with a remote
 * request when no fetch has been recorded for the current day. fetchAll and fetchGroup check
 * isFetchedToday against a stored timestamp and call requestRemoteData on a miss. The request's
 * listener then sorts the response items by their group field on a new thread, caches each bucket
 * under its group name, and records the fetch time. The request is asynchronous, so fetchGroup
 * returns null on a miss and data appears only on a later call, once the background write has
 * finished.
 */
package com.taobao.abtest;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.taobao.abtest.model.ABTestDataItem;
import com.taobao.abtest.model.ABTestRequest;
import com.taobao.abtest.model.ABTestResponse;
import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class ABTestDataHelper {

    /**
     * Only starts a request and returns nothing; the data becomes readable through fetchGroup
     * after the listener has cached it.
     */
    public static void fetchAll() {
        if (!isFetchedToday()) {
            requestRemoteData();
        }
    }

    public static ABTestDataItem[] fetchGroup(final String group) {
        // Runs ABTestUtils.init before any preference or cache access below.
        ABTestUtils.init();
        if (isFetchedToday()) {
            ABTestDataItem[] result = loadFromCache(group);
            if (result != null) {
                String msg = "fetchGroup ok; group=" + group;
                return result;
            }
        }
        // Reached when no fetch is recorded for today and also when today's fetch left no entry
        // for this group, so a group absent from the response triggers a new request on every
        // call.
        requestRemoteData();
        String msg = "fetchGroup fail; group=" + group;
        return null;
    }

    protected static void requestRemoteData() {
        RemoteBusiness.build(new ABTestRequest())
            .registeListener(new ABTestRemoteListener())
            .startRequest(0, ABTestResponse.class);
    }

    /**
     * Returns null when the cache is unavailable or holds nothing under the key; the stored value
     * is cast directly to the item array that saveToCache wrote.
     */
    private static ABTestDataItem[] loadFromCache(String cacheKey) {
        ABTestDataItem[] result = null;
        if (ABTestUtils.isCacheAvailable()) {
            result = (ABTestDataItem[]) AVFSCacheManager.getInstance()
                    .cacheForModule("ABTest")
                    .getFileCache()
                    .objectForKey(cacheKey);
            if (result == null) {
                String msg = "readFromCache is null; cacheKey=" + cacheKey;
            }
        }
        return result;
    }

    /**
     * Reports false without writing when the cache is unavailable; otherwise returns whatever
     * setObjectForKey reports.
     */
    private static boolean saveToCache(String cacheKey, ABTestDataItem[] data) {
        boolean result = false;
        if (ABTestUtils.isCacheAvailable()) {
            result = AVFSCacheManager.getInstance()
                    .cacheForModule("ABTest")
                    .getFileCache()
                    .setObjectForKey(cacheKey, data);
            String msg = "writeToCache result=" + result + ", cacheKey=" + cacheKey;
        }
        return result;
    }

    private static boolean isFetchedToday() {
        SharedPreferences sp = ABTestUtils.getPreferences();
        // A missing preference reads as 0, the epoch, which isToday reports as not today, so a
        // first run requests remote data.
        return DateUtils.isToday(sp.getLong("ABTest_FetchTime", 0L));
    }

    private static void saveFetchTime() {
        // Stores wall-clock milliseconds that isToday later compares with the device's local date;
        // apply writes the preference asynchronously.
        ABTestUtils.getPreferences().edit()
                .putLong("ABTest_FetchTime", System.currentTimeMillis())
                .apply();
    }

    /**
     * Errors record no fetch time, so the next fetchAll or fetchGroup sends the request again.
     */
    static class ABTestRemoteListener implements IRemoteBaseListener {
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object object) {
            if (baseOutDo == null) {
                return;
            }
            final ABTestResponse.ABTestResponseData responseData = ((ABTestResponse) baseOutDo).getData();
            if (responseData == null) {
                return;
            }
            // Grouping and cache writes run off the callback thread, and the fetch time is written
            // only after every group is saved, so a concurrent fetchGroup may still see no fetch
            // for today and request again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, ArrayList<ABTestDataItem>> groupMap = new HashMap<String, ArrayList<ABTestDataItem>>();
                    if (responseData.result != null) {
                        for (ABTestDataItem item : responseData.result) {
                            // Items with a null or empty group are dropped, since the group
                            // doubles as the cache key.
                            if (TextUtils.isEmpty(item.group)) {
                                continue;
                            }
                            if (groupMap.containsKey(item.group)) {
                                ArrayList<ABTestDataItem> group = groupMap.get(item.group);
                                group.add(item);
                            } else {
                                ArrayList<ABTestDataItem> group = new ArrayList<ABTestDataItem>();
                                group.add(item);
                                groupMap.put(item.group, group);
                            }
                        }

                        // Example: items in groups a, b, a give two cache entries, a with two
                        // items in response order and b with one; groups missing from this
                        // response keep whatever an earlier fetch cached.
                        for (Map.Entry<String, ArrayList<ABTestDataItem>> entry : groupMap.entrySet()) {
                            ABTestDataItem[] arr = new ABTestDataItem[entry.getValue().size()];
                            saveToCache(entry.getKey(), entry.getValue().toArray(arr));
                        }

                    }
                    // Runs even when result is null, marking today as fetched although no group
                    // was cached.
                    saveFetchTime();
                }
            }).start();
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object object) {
            // System errors share onError's handling.
            onError(i, mtopResponse, object);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object object) {

        }
    }
}
