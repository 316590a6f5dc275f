/*
 * Serves HTTP responses that were fetched ahead of time, and stores responses so later requests
 * with the same key can reuse them. getPrefetchData asks TSchedule for URLs listed in the page
 * app's preload config and falls back to readCache on error; other URLs go straight to readCache.
 * readCache looks first in MemoryCache, an in-process LRU keyed by PrefetchKey, then in
 * PageDataCache, a time-limited store of shop page data keyed by URL. saveHttpRequestCache and
 * tryToSavePageDataCache fill these two caches and give the caller's response a fresh stream,
 * since reading consumes the original one.
 */
package com.alibaba.triver.prefetch.http;

import android.text.TextUtils;

import androidx.collection.LruCache;

import anetwork.channel.aidl.NetworkResponse;

import app.galrovan.GalroVanUtils;
import app.utils.GarberoAppUtils;
import app.widget.ShopPreloadConfig;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.cache.FileResourceCache;
import com.alibaba.triver.kit.api.cache.PreferenceResourceCache;
import com.alibaba.triver.kit.api.cache.ResourceCache;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.taobao.android.tschedule.TSchedule;
import com.taobao.android.tschedule.TScheduleHttpCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.prefetch.api.PrefetchCallback;
import app.prefetch.api.PrefetchKeyProvider;
import app.prefetch.api.Prefetcher;

public class HttpPrefetchManager implements Prefetcher {

    public static String TAG = "HttpPrefetchManager";
    /**
     * Created lazily by getInstance; being volatile lets the double-checked lock publish a fully
     * built object to other threads.
     */
    public static volatile HttpPrefetchManager instance = null;

    public HttpPrefetchManager(){

    }

    /**
     * NetworkResponse 转 RVHttpResponse
     */
    public static RVHttpResponse convertNetworkResponseToRVHttpResponse(NetworkResponse response) {
        // A null input gives an empty response rather than null, so the result is never null.
        RVHttpResponse rvHttpResponse = new RVHttpResponse();
        if (null == response) {
            return rvHttpResponse;
        }

        Map<String, List<String>> map = response.getConnHeadFields();
        rvHttpResponse.setHeaders(map);
        rvHttpResponse.setStatusCode(response.getStatusCode());
        if (null != response.getBytedata()) {
            // Each call makes a new stream over the stored bytes, so every converted response can
            // be read once, independently of the cached object.
            rvHttpResponse.setResStream(new ByteArrayInputStream(response.getBytedata()));
        }
        return rvHttpResponse;
    }

    public static HttpPrefetchManager getInstance() {
        if (null == instance) {
            synchronized (HttpPrefetchManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (null == instance) {
                    instance = new HttpPrefetchManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void doPrefetch(PrefetchKeyProvider prefetchOption, PrefetchCallback listener) {

    }

    @Override
    public void getPrefetchData(PrefetchKeyProvider prefetchOption, final PrefetchCallback listener) {
        try {
            if (prefetchOption instanceof PrefetchOption) {
                final PrefetchOption option = (PrefetchOption)prefetchOption;
                final String url = ((PrefetchOption)prefetchOption).getPrefetchKey().getUrl();

                // Without a page there is no app to look up, so the request is treated as not
                // configured and is served from cache.
                boolean scheduleResult = false;
                if (option.getPage() != null) {
                    App prePageApp = option.getPage().getApp();
                    scheduleResult = GarberoAppUtils.isUrlInPreloadConfig(prePageApp, url);
                }
                // 有配置直接调用
                if (scheduleResult) {
                    RVLogger.d(TAG, "this url is preload url , will get data from TSchedule , url is : " + url);

                    TScheduleHttpCallback scheduleHttpCallback = new TScheduleHttpCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // Whatever object TSchedule returns is passed on as is; a null result
                            // is reported as failure rather than falling back to cache.
                            if (o != null && listener != null) {
                                String msg = "this url is preload url , will get data from TSchedule success , url is : " + url;
                                RVLogger.e(TAG, msg);
                                listener.onGetDataSuccess(o);
                            } else {
                                if (listener != null) {
                                    listener.onGetDataFail();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // Only an error from TSchedule falls back to the local caches.
                            HttpPrefetchManager.this.readCache(option, listener);
                        }
                    };

                    TSchedule.fetchHttpData(url, scheduleHttpCallback);
                } else {
                    RVLogger.d(TAG, "this url is not preload url , will get data from default http cache , url is : " + url);
                    this.readCache(option, listener);
                }
            } else {
                // Options of any other type carry no usable key, so they fail at once.
                if (listener != null) {
                    listener.onGetDataFail();
                }
            }
        } catch (Throwable e) {
            // Any exception while deciding or dispatching is reported to the listener as failure.
            if (listener != null) {
                listener.onGetDataFail();
            }
        }
    }

    public final void readCache(PrefetchOption option, PrefetchCallback listener) {
        PrefetchOption.PrefetchKey key = option.getPrefetchKey();
        // The lookup uses PrefetchKey equality, so url, method, headers, body, timeout and
        // dataType must all match a saved entry.
        Object data = MemoryCache.getCache(key);

        if (data == null) {
            // The page data cache is consulted only on a memory miss, and only serves page data
            // URLs for pages that allow data caching.
            data = tryToGetPageDataCache(option);
        }
        if (null == data) {
            RVLogger.d(TAG, "http request miss cache : " + key.toString());
            if (listener != null) {
                listener.onGetDataFail();
            }
            return;
        }

        if (data instanceof NetworkResponse) {
            RVLogger.d(TAG, "http request hit cache : " + key.toString());
            if (listener != null) {
                // A cached NetworkResponse is converted on each hit, which gives the listener a
                // response with its own stream.
                listener.onGetDataSuccess(HttpPrefetchManager.convertNetworkResponseToRVHttpResponse((NetworkResponse)data));
            }
        } else if (data instanceof RVHttpResponse) {
            RVLogger.d(TAG, "http request hit cache : " + key.toString());
            if (listener != null) {
                listener.onGetDataSuccess(data);
            }
        }
    }

    public void saveHttpRequestCache(PrefetchOption.PrefetchKey option, RVHttpResponse response) {
        // response must be non-null here; only a status 200 with a body is cached.
        int statusCode = response.getStatusCode();

        if (null == response.getResStream()) {
            return;
        }

        if (statusCode != 200) {
            return;
        }

        NetworkResponse h2Response = new NetworkResponse();
        h2Response.setConnHeadFields(response.getHeaders());
        h2Response.setStatusCode(response.getStatusCode());
        // The body is read fully into memory; the cached copy keeps these bytes so that repeated
        // hits can each build a new stream.
        byte[] data = IOUtils.readToByte(response.getResStream());
        h2Response.setBytedata(data);

        // 数据只能读一次
        response.setResStream(new ByteArrayInputStream(h2Response.getBytedata()));

        // Saving under an equal key replaces the earlier entry in the LRU.
        MemoryCache.saveCache(option, h2Response);
        RVLogger.d(TAG, "http request save cache : " + option.toString());
    }

    public final void recordPageDataHit(Page page) {
        try {
            LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(page);
            if (galroVanData == null) {
                return;
            }
            // Marks in the launch monitor that page data came from the local cache; any monitoring
            // failure is only printed.
            galroVanData.addPoint("pageDataHit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试获取店铺数据的缓存
     */
    public RVHttpResponse tryToGetPageDataCache(PrefetchOption option) {
        // Each guard returns null, which readCache treats as a miss.
        if (option == null) {
            return null;
        }
        Page page = option.getPage();
        if (page == null) {
            return null;
        }
        if (!GarberoAppUtils.useDataCache(page)) {
            return null;
        }
        PrefetchOption.PrefetchKey key = option.getPrefetchKey();
        if (key == null) {
            return null;
        }
        if (!isPageDataUrl(key.getUrl())) {
            return null;
        }
        String pageData = PageDataCache.getPageDataCache(option.getPrefetchKey().getUrl(), false);
        if (TextUtils.isEmpty(pageData)) {
            return null;
        }
        // The hit is recorded as soon as an unexpired cached string is found, before the response
        // is built.
        recordPageDataHit(page);
        try {
            // The built response carries status 200 and the cached body only; no headers are set.
            RVHttpResponse response = new RVHttpResponse();
            InputStream resStream = new ByteArrayInputStream(pageData.getBytes());
            response.setStatusCode(HttpURLConnection.HTTP_OK);
            response.setResStream(resStream);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 尝试保存店铺数据缓存
     */
    public void tryToSavePageDataCache(PrefetchOption.PrefetchKey option, RVHttpResponse response, Page page) {
        // Nothing is stored unless the page allows data caching, the URL is a page data URL and
        // the response is a 200 with a body.
        if (page == null) {
            return;
        }
        if (!GarberoAppUtils.useDataCache(page)) {
            return;
        }
        if (option == null) {
            return;
        }
        if (response == null) {
            return;
        }
        if (!isPageDataUrl(option.getUrl())) {
            return;
        }
        int statusCode = response.getStatusCode();

        if (null == response.getResStream()) {
            return;
        }

        if (statusCode != HttpURLConnection.HTTP_OK) {
            return;
        }
        // The body is decoded with the platform default charset and encoded back with the same
        // default in tryToGetPageDataCache.
        byte[] data = IOUtils.readToByte(response.getResStream());
        String pageData = new String(data);
        // 数据只能读一次
        response.setResStream(new ByteArrayInputStream(data));
        // Stored with memory false, which is the same store tryToGetPageDataCache reads from.
        PageDataCache.savePageDataCache(option.getUrl(), pageData, false);
        RVLogger.d(TAG, "shop page data : " + option.toString());
    }

    public static boolean isPageDataUrl(String url) {
        // The perf log is sent on every call, including for null URLs.
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("PageData", "url = " + url);
        if (url == null) {
            return false;
        }
        // Matching is by prefix, so URLs with query strings or extra path after these constants
        // still count as page data URLs.
        if (!(url.startsWith(PageDataCache.MINI_APP_SHOP_PAGE_DATA_URL)) &&
                !(url.startsWith(PageDataCache.MINI_APP_SHOP_PAGE_DATA_URL_2)) &&
                !(url.startsWith(PageDataCache.WEEX_SHOP_PAGE_DATA_URL))) {
            return false;
        }
        return true;
    }

    /**
     * 店铺数据缓存类
     */
    public static class PageDataCache {
        public static final String MINI_APP_SHOP_PAGE_DATA_URL = "https://alisitecdn.wapa.taobao.com/minidata/shop/index";
        public static final String MINI_APP_SHOP_PAGE_DATA_URL_2 = "https://alisitecdn.m.taobao.com/minidata/shop/index2";
        // Weex 店铺接口
        public static final String WEEX_SHOP_PAGE_DATA_URL = "https://alisitecdn.m.taobao.com/pagedata/shop/index";

        /**
         * getCacheStore returns this preference-backed store when memory is false.
         */
        public static ResourceCache localCache = PreferenceResourceCache.getInstance("shop_page_data_local_cache");
        /**
         * getCacheStore returns this file-backed store when memory is true.
         */
        public static ResourceCache memoryCache = FileResourceCache.getInstance();

        // 缓存失效时间, 默认是 10 分钟
        public static long cacheTimeMillis = 10 * 60 * 1000;

        public static void removeCache(String key, boolean memory){
            ResourceCache cacheStore = getCacheStore(memory);
            if(null == cacheStore){
                return;
            }
            cacheStore.removeCache(key);
        }

        public static ResourceCache getCacheStore(boolean memory){
            return memory ? memoryCache : localCache;
        }

        /**
         * 刷新店铺数据缓存的失效时间
         */
        public static void refreshCacheTime() {
            // The config value is in minutes and is reloaded at the start of every read and save.
            // For example, 15 gives 15 * 60 * 1000 = 900000 ms, while 0 turns every read into a
            // miss.
            long time = ShopPreloadConfig.getShopPageDataAndWeexModuleCacheTimeByMinute();
            cacheTimeMillis = time * 60 * 1000;
        }

        /**
         * 根据 url 获取数据缓存是否已存在且未过期
         */
        public static String getPageDataCache(String url, boolean memory) {
            refreshCacheTime();

            ResourceCache cacheStore = getCacheStore(memory);
            if(null == cacheStore){
                return null;
            }

            // Each URL uses two entries, url + "_pageData" and url + "_lastTime". The time entry
            // holds the save moment in epoch milliseconds as a decimal string.
            String cacheLastVisitKey = lastTimeKey(url);
            String cachePageDataKey = pageDataKey(url);

            String pageData = cacheStore.getCache(cachePageDataKey);

            if (pageData == null) {
                return null;
            }

            String cacheLastVisitTime = cacheStore.getCache(cacheLastVisitKey);
            // Data without a time entry cannot be checked for age, so both entries are dropped.
            if (null == cacheLastVisitTime) {
                removeCache(cachePageDataKey, memory);
                removeCache(cacheLastVisitKey, memory);
                return null;
            }

            boolean hit = false;
            try {
                long lastVisitTime = Long.parseLong(cacheLastVisitTime);
                // 若过期,则清除 cache
                hit = System.currentTimeMillis() - lastVisitTime < cacheTimeMillis;
                if (!hit) {
                    removeCache(cachePageDataKey, memory);
                    removeCache(cacheLastVisitKey, memory);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return hit ? pageData : null;
        }

        /**
         * 保存店铺数据缓存
         */
        public static void savePageDataCache(String url, String pageData, boolean memory)  {
            refreshCacheTime();

            ResourceCache cacheStore = getCacheStore(memory);
            if(null == cacheStore){
                return;
            }

            String cacheLastVisitKey = lastTimeKey(url);
            String cachePageDataKey = pageDataKey(url);

            long now = System.currentTimeMillis();


            try {
                // The time is written before the data. Both keys are overwritten on every save,
                // which restarts the age.
                cacheStore.saveCache(cacheLastVisitKey, Long.toString(now));
                cacheStore.saveCache(cachePageDataKey, pageData);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static String pageDataKey(String url) {
            return url + "_pageData";
        }

        public static String lastTimeKey(String url) {
            return url + "_lastTime";
        }
    }

    public static class MemoryCache {

        /**
         * Holds at most 30 entries and evicts the least recently used one. saveHttpRequestCache
         * stores NetworkResponse values, and readCache also accepts RVHttpResponse values.
         */
        public static LruCache<PrefetchOption.PrefetchKey, Object> cache = new LruCache<PrefetchOption.PrefetchKey, Object>(30);

        /**
         * Every access method is synchronized on the class, so concurrent prefetch callbacks never
         * interleave inside the LRU.
         */
        public static synchronized void clearCache() {
            try {
                cache.evictAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static synchronized Object getCache(PrefetchOption.PrefetchKey option) {
            Object res = null;
            try {
                // LruCache throws on a null key; the exception is caught here, so the call reports
                // a miss.
                res = cache.get(option);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return res;
        }

        public static synchronized void saveCache(PrefetchOption.PrefetchKey option, Object res) {
            try {
                // A null key or value makes LruCache throw; the error is printed and nothing is
                // stored.
                cache.put(option, res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
