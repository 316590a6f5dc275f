/*
 * Keeps the most recent mtop response per api and lets a reader wait for a still-running prefetch
 * of the same request. cacheRequest stores params and response in requestCache, and lifetime and
 * store time in cacheTimes; both are keyed by api and hold at most 20 entries.
 * startPrefetchRequest takes a per-api ReentrantLock kept in prefetchTasks, and endPrefetchRequest
 * removes the task and releases the lock. getRequestCache first waits on that lock when the
 * running prefetch matches. It then returns the cached response only if it is fresh and
 * matchesCachedRequest accepts the incoming api, version and data.
 */
package app.prefetch;

import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.StringUtils;
import app.request.RequestParams;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.widget.TROrangeController;

public class MtopRequestCache {
    public static final String TAG = "MtopRequestCache";

    /**
     * One task per api; its lock is held while that api's prefetch runs.
     */
    public static ConcurrentHashMap<String, PrefetchTask> prefetchTasks = new ConcurrentHashMap<>();
    /**
     * Maps api to the params that produced a response and the response text; cacheTimes holds
     * first the lifetime in milliseconds and second the store time from currentTimeMillis.
     */
    public static LruCache<String, Pair<RequestParams, String/*mtop response*/>> requestCache = new LruCache<>(20);
    //缓存时间，单位毫秒。ExpirationMillis Date
    public static LruCache<String, Pair<Long, Long>> cacheTimes = new LruCache<>(20);

    /**
     * Treats two strings as equal if they are identical. Otherwise it compares them as JSON
     * objects after dropping empty keys and keys in ignoreParams, recursing into each value with
     * the same ignore list. Example: {"a":"1","t":"9"} against {"a":"1","t":"2"} with ignoreParams
     * ["t"] both reduce to {a=1} and match. Differing strings that are not JSON objects fail to
     * parse and yield false.
     */
    public static boolean jsonEqualsIgnoring(String request, String cache, List<String> ignoreParams) {
        if (request == null && cache == null) {
            return true;
        } else if (request == null) {
            return false;
        } else if (cache == null) {
            return false;
        } else if (request.equals(cache)) {
            return true;
        }
        // try by json
        try {
            com.alibaba.fastjson.JSONObject cacheJSONObj = com.alibaba.fastjson.JSON.parseObject(cache);
            com.alibaba.fastjson.JSONObject requestJSONObj = com.alibaba.fastjson.JSON.parseObject(request);
            Map<String, String> cacheMap = new HashMap<>();
            Map<String, String> requestMap = new HashMap<>();
            for (String key : cacheJSONObj.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (ignoreParams != null && ignoreParams.contains(key)) {
                    continue;
                }
                cacheMap.put(key, cacheJSONObj.getString(key));
            }
            for (String key : requestJSONObj.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (ignoreParams != null && ignoreParams.contains(key)) {
                    continue;
                }
                requestMap.put(key, requestJSONObj.getString(key));
            }
            if (cacheMap.size() != requestMap.size()) {
                return false;
            }
            for (String mKey : cacheMap.keySet()) {
                if (TextUtils.isEmpty(mKey)) {
                    continue;
                }
                String mCache = cacheMap.get(mKey);
                // A cache key absent from the request gives a null request value, which matches
                // only when the cached value is null too.
                String mRequest = requestMap.get(mKey);
                if (!jsonEqualsIgnoring(mRequest, mCache, ignoreParams)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            // json parse error
        }
        return false;
    }

    /**
     * Is the cache within the validity period
     *
     * @param api request api
     * @return true is valid
     */
    public static boolean isCacheValid(String api) {
        if (api == null) {
            return false;
        }

        final Pair<Long, Long> cacheTimePair = cacheTimes.get(api);
        if (cacheTimePair == null) {
            return false;
        }
        try {
            // Fresh while the time since storing is at most the lifetime. Stored at 1000 with a
            // 5000 ms lifetime, it is valid through 6000 and stale at 6001.
            return System.currentTimeMillis() - cacheTimePair.second <= cacheTimePair.first;
        }  catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cache request data
     *
     * @param params request params
     * @param result request data
     * @param cacheExpirationTime Cache time
     */
    public static void cacheRequest(RequestParams params, String result, long cacheExpirationTime) {
        if (params == null || params.api == null || result == null) {
            return;
        }
        Pair<RequestParams, String> newRequestCache = new Pair<>(params, result);
        requestCache.put(params.api, newRequestCache);
        // The lifetime is capped by clampCacheTime before being stored with the current time.
        Pair<Long, Long> newCacheTimes = new Pair<>(clampCacheTime(cacheExpirationTime), System.currentTimeMillis());
        cacheTimes.put(params.api, newCacheTimes);
    }


    /**
     * Same as cacheRequest except the lifetime is stored as given, without the configured cap.
     */
    public static void cacheRequestWithSpecificCacheTime(RequestParams params, String result, long cacheExpirationTime) {
        if (params == null || params.api == null || result == null) {
            return;
        }
        Pair<RequestParams, String> newRequestCache = new Pair<>(params, result);
        requestCache.put(params.api, newRequestCache);
        Pair<Long, Long> newCacheTimes = new Pair<>(cacheExpirationTime, System.currentTimeMillis());
        cacheTimes.put(params.api, newCacheTimes);
    }

    public static long clampCacheTime(long cacheExpirationTime) {
        // The cap is the configured timeout in seconds converted to milliseconds. With 30 s the
        // cap is 30000, so a requested 60000 becomes 30000 while 10000 is kept.
        long max = ((long) TROrangeController.getMtopCacheTimeoutBySecond()) * 1000;
        if (cacheExpirationTime > max) {
            return max;
        }
        return cacheExpirationTime;
    }

    /**
     * Only keys present in the incoming data are checked, so extra keys in the cached params do
     * not prevent a match. Each non-ignored key must exist in the cached params with a String
     * value that jsonEqualsIgnoring accepts. A null proxy, as waitForPrefetchLock passes, only
     * turns off logging.
     */
    public static boolean matchesCachedRequest(String api, String version, Map<String, String> data, RequestParams cachedRequestParams, RVLogger.Proxy proxy) {
        // request param
        if (cachedRequestParams == null) {
            if (proxy != null) {
                proxy.e(TAG, String.format("mtop request cache param not exits, api %s", api), null);
            }
            return false;
        }
        // api
        if (!api.equals(cachedRequestParams.api)) {
            return false;
        }
        // version
        if (!version.equals(cachedRequestParams.version)) {
            if (proxy != null) {
                proxy.e(TAG, String.format("mtop request cache version not equal, api %s: request %s | cache %s", api,
                        version, cachedRequestParams.version), null);
            }
            return false;
        }
        // must same params
        List<String> ignoreParams = cachedRequestParams.ignoreParams;
        Map<String, Object> cacheParamMap = cachedRequestParams.toMap();
        if (cacheParamMap == null) {
            if (proxy != null) {
                proxy.e(TAG, String.format("mtop request cache param is null, api %s", api), null);
            }
            return false;
        }
        for (Map.Entry<String, String> kv : data.entrySet()) {
            // ignore
            if (ignoreParams != null && ignoreParams.contains(kv.getKey())) {
                if (proxy != null) {
                    proxy.d(TAG, String.format("mtop request cache ignore this param, api %s: key %s", api, kv.getKey()));
                }
                continue;
            }
            // same key name
            if (!cacheParamMap.containsKey(kv.getKey())) {
                if (proxy != null) {
                    proxy.e(TAG, String.format("mtop request cache keys not match, api %s, key %s: request %s | cache %s", api, kv.getKey(), data, cacheParamMap), null);
                }
                return false;
            }

            String requestString = kv.getValue();
            Object cacheObj = cacheParamMap.get(kv.getKey());
            if (!(cacheObj instanceof String)) {
                if (proxy != null) {
                    proxy.e(TAG, String.format("mtop request cache value not string, api %s, kv %s.%s: request %s | cache %s", api, kv.getKey(), kv.getValue(), data, cacheParamMap), null);
                }
                return false;
            }
            if (jsonEqualsIgnoring(requestString, (String)cacheObj, ignoreParams)) {
                continue;
            }

            try {
                RVLogger.e("target value=" + requestString + ", cached value=" + cacheObj
                        + "ignore params=" + StringUtils.array2String(ignoreParams.toArray()));
            } catch (Throwable t) {
                // ignore
            }

            if (proxy != null) {
                proxy.e(TAG, String.format("mtop request cache value not match, api %s, kv %s.%s: request %s | cache %s", api, kv.getKey(), kv.getValue(), data, cacheParamMap), null);
            }
            return false;
        }
        return true;
    }

    public static String getRequestCache(String api, String version, Map<String, String> data) {
        if (version == null || data == null) {
            return null;
        }
        // 取数据时如果有锁则等待一段时间
        waitForPrefetchLock(api, version, data);

        // Reached after any wait, so a matching prefetch that finished within the wait is visible
        // here.
        Pair<RequestParams, String> cache = requestCache.get(api);

        if (cache == null) {
            RVLogger.e(TAG, String.format("mtop request cache not exits, api %s", api));
            return null;
        }

        // Expired entries are dropped from both caches so the next lookup is a plain miss.
        if (!isCacheValid(api)) {
            requestCache.remove(api);
            cacheTimes.remove(api);
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("MtopCache", "mtop cache is empty or timeout");
            return null;
        } else {
            boolean matchesCachedRequest = matchesCachedRequest(api, version, data, cache.first, RVProxy.get(RVLogger.Proxy.class));
            if (matchesCachedRequest) {
                RVLogger.e(TAG, "mtop request cache hit ! api : " + api + " version : " + version);
                return cache.second;
            }
        }
        return null;
    }


    /**
     * Waits only when a prefetch for this api holds its lock and its params match the request; the
     * lock then serves as a completion signal. Getting the lock within 3 seconds means the
     * prefetch ended, and the lock is released at once. On timeout the caller goes on and reads
     * whatever is cached. If the calling thread itself holds the lock, the reentrant tryLock
     * succeeds immediately.
     */
    public static void waitForPrefetchLock(String api, String version, Map<String, String> data) {
        PrefetchTask prefetchTask = prefetchTasks.get(api);
        if (prefetchTask != null){
            if (PrefetchTask.getLock(prefetchTask).isLocked()) {
                if (matchesCachedRequest(api, version, data, PrefetchTask.getParams(prefetchTask), null)) {
                    try {
                        RVLogger.d(TAG, "hit prefetch try lock 3s!");
                        if (PrefetchTask.getLock(prefetchTask).tryLock(3, TimeUnit.SECONDS)) {
                            //获取成功，就立刻释放掉这个锁
                            PrefetchTask.getLock(prefetchTask).unlock();
                        }
                    } catch (InterruptedException e) {
                        RVLogger.e(TAG, e.getMessage());
                    }
                }
            }
        }
    }

    public static void endPrefetchRequest(String api) {
        // Removing the task before unlocking means later readers no longer find it and skip
        // waiting.
        PrefetchTask prefetchTask = prefetchTasks.remove(api);
        if (prefetchTask != null) {
            if (PrefetchTask.getLock(prefetchTask).isLocked()) {
                PrefetchTask.getLock(prefetchTask).unlock();
                RVLogger.d(TAG, "end prefetch unlock!");
            }
        }
    }

    public static void startPrefetchRequest(RequestParams requestParams) {
        if (requestParams == null || TextUtils.isEmpty(requestParams.api)) {
            return;
        }
        PrefetchTask prefetchTask;
        // An existing task for the api is reused and keeps its original params; lock() then blocks
        // until any holder on another thread releases it.
        if (prefetchTasks.containsKey(requestParams.api)) {
            prefetchTask = prefetchTasks.get(requestParams.api);
        } else {
            prefetchTask = new PrefetchTask(requestParams);
            prefetchTasks.put(requestParams.api, prefetchTask);
        }

        PrefetchTask.getLock(prefetchTask).lock();
        RVLogger.d(TAG, "start prefetch lock!");
    }

    /**
     * Pairs the per-api lock with the params of the prefetch that took it, so waiters can check
     * whether that prefetch serves their request.
     */
    public static class PrefetchTask {
        public final ReentrantLock lock;
        public final RequestParams params;

        public static ReentrantLock getLock(PrefetchTask prefetchTask) {
            return prefetchTask.lock;
        }

        public static RequestParams getParams(PrefetchTask prefetchTask) {
            return prefetchTask.params;
        }

        public PrefetchTask(RequestParams requestParams) {
            this.params = requestParams;
            this.lock = new ReentrantLock();
        }
    }

}
