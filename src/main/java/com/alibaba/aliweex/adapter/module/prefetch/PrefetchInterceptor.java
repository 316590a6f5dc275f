/*
 * Network interceptor that, for background-thread requests tagged as coming from weex, swaps the
 * request URL for the URL of a matching prefetch item, so the prefetched resource is requested
 * instead. It is installed through registerSelf. On every request, intercept reads the on/off
 * switch from its config and the current items from PrefetchManager, and on every path it passes
 * some request on to the chain.
 */
package com.alibaba.aliweex.adapter.module.prefetch;

import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import anet.channel.request.Request;

import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

import com.taobao.weex.utils.WXLogUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

public class PrefetchInterceptor implements Interceptor {

    private PrefetchConfig config = new RemoteConfigImpl();

    private PrefetchInterceptor() { }

    public static void registerSelf() {
        try {
            // Registration failures are only logged, so startup carries on without prefetch
            // rewriting.
            InterceptorManager.addInterceptor(new PrefetchInterceptor());
        } catch (Exception e) {
            WXLogUtils.e(e.getMessage());
        }
    }

    @Override
    public Future intercept(Chain chain) {
        final Request request = chain.request();
        final Callback callback = chain.callback();

        // Main-thread calls, a disabled switch, a null request or an empty URL all pass through
        // unchanged.
        if (Looper.myLooper() == Looper.getMainLooper() ||
                !config.isEnabled() ||
                request == null ||
                TextUtils.isEmpty(request.getUrlString())
                ) {
            return chain.proceed(request, callback);
        }

        // f-refer 不为 weex 的请求直接放行
        final Map<String, String> headers = request.getHeaders();
        // A request with no headers at all is not filtered here and goes on to matching.
        if (headers != null && !"weex".equals(headers.get("f-refer"))) {
            return chain.proceed(request, callback);
        }

        final String requestUrl = request.getUrlString();
        final String newUrl = findPrefetchUrl(requestUrl, PrefetchManager.getPrefetchItems());

        final Request newRequest;
        // The original request is reused when nothing matches or the match has the same URL, which
        // avoids a needless rebuild.
        if (TextUtils.isEmpty(newUrl) || requestUrl.equals(newUrl)) {
            newRequest = request;
        } else {
            newRequest = request.newBuilder().setUrl(newUrl).build();
        }

        return chain.proceed(newRequest, callback);
    }

    @Nullable
    @VisibleForTesting
    static String findPrefetchUrl(@NonNull String url,
                                  @NonNull Set<PrefetchManager.PrefetchItem> prefetchItems) {
        PrefetchManager.PrefetchItem item = PrefetchManager.findPrefetchItem(url, prefetchItems);
        return item == null ? null : item.url;
    }

}
