/*
 * Runs one prefetch request described by a PrefetchKey.PrefetchRequest and reports its outcome to
 * a PrefetchCallback. doPrefetch checks the key and passes asynchronous clients to their own
 * executeAysnc. Otherwise it runs executeRequest, on the caller's thread or on the NETWORK
 * executor when an RVExecutorService is registered. A successful response is stored in
 * MtopRequestCache under the request's api, so later reads through getRequestCache can reuse it.
 * getInstance builds one shared instance lazily.
 */
package app.prefetch;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import app.request.RequestParams;

import app.prefetch.api.PrefetchCallback;
import app.prefetch.api.PrefetchKeyProvider;
import app.prefetch.api.Prefetcher;
import app.request.AsyncRequestClient;
import app.request.RequestClient;
import app.request.RequestResult;
import app.widget.TROrangeController;

/**
 * for mtop api.
 */
public class MtopPrefetcher implements Prefetcher {

    public volatile static MtopPrefetcher instance;

    /**
     * Double-checked locking: because the field is volatile, an instance built inside the
     * synchronized block is visible to threads that never take the lock.
     */
    public static MtopPrefetcher getInstance() {
        if (instance == null) {
            synchronized (MtopPrefetcher.class) {
                if (instance == null) {
                    instance = new MtopPrefetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks on the client call. Any throwable from it is printed and treated like a failed
     * request, so a given callback gets exactly one of success or fail.
     */
    public final void executeRequest(final RequestClient client, final RequestParams params, final PrefetchCallback callback) {
        RequestResult result = null;
        try {
            result = client.execute(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (result != null && result.successData != null) {
            // The cache lifetime is the configured timeout in seconds times 1000, e.g. 30 s gives
            // 30000 ms, which is also the largest value clampCacheTime allows.
            MtopRequestCache.cacheRequest(params, result.successData.toString(), ((long) TROrangeController.getMtopCacheTimeoutBySecond()) * 1000);
            if (callback != null) {
                try {
                    callback.onGetDataSuccess(result.successData);
                } catch (Throwable e) {
                    RVLogger.e("MtopPrefetch", e);
                }
            }
        } else {
            if (callback != null) {
                try {
                    callback.onGetDataFail();
                } catch (Throwable e) {
                    RVLogger.e("MtopPrefetch", e);
                }
            }
        }
    }

    @Override
    public void getPrefetchData(PrefetchKeyProvider prefetchKeyProvider, PrefetchCallback prefetchCallback) {
    }

    @Override
    public void doPrefetch(PrefetchKeyProvider prefetchKeyProvider, final PrefetchCallback prefetchCallback) {
        Object object = prefetchKeyProvider.getPrefetchKey();
        // Any other key type, including null, fails at once through the callback.
        if (!(object instanceof PrefetchKey.PrefetchRequest)) {
            if (prefetchCallback != null) {
                prefetchCallback.onGetDataFail();
            }
            return;
        }
        PrefetchKey.PrefetchRequest request = (PrefetchKey.PrefetchRequest) object;
        final RequestClient client = request.getSyncRequestClient();
        final RequestParams params = request.getRequestParams();
        RVExecutorService executorService = RVProxy.get(RVExecutorService.class);

        //异步请求兼容
        if (client instanceof AsyncRequestClient) {
            ((AsyncRequestClient) client).executeAysnc();
            // Asynchronous clients run their own request, and this path calls neither
            // executeRequest nor the callback, so nothing is cached from here.
            return;
        }

        // Without an executor service the request runs synchronously on the calling thread.
        if (executorService == null) {
            executeRequest(client, params, prefetchCallback);
        } else {
            executorService.getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
                @Override
                public void run() {
                    executeRequest(client, params, prefetchCallback);
                }
            });
        }
    }

}
