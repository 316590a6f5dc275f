// Stand-in for the web engine's factory provider (com.uc.webkit.impl.WebViewChromiumFactoryProvider): no
// engine runs here. f() is its table of page urls by index (always empty: no engine records one); getStatics()
// its process-wide calls: settings, scripts and resources it is given are not kept (nothing reads them), an empty
// http cache and store answer as such, and a call that needs a page or native code does nothing. awInit is its start-up step (marks the engine started, keeps
// the browser context and the http-auth store); addTask and the run*Blocking calls run work on the main looper
// (a blocking call on the main thread runs at once, from another thread it waits for the looper to run it).
package com.uc.webkit.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import org.chromium.android_webview.AwBrowserContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class WebViewChromiumFactoryProvider {
    private final UrlTable urlTable = new UrlTable();
    private final Statics statics = new Statics();
    private final ServiceWorkers serviceWorkers = new ServiceWorkers();
    public final AwInit awInit = new AwInit();
    private final RunQueue runQueue = new RunQueue();

    public static void checkStorageIsNotDeviceProtected(Context context) {
        if (context.isDeviceProtectedStorage()) {
            throw new IllegalArgumentException("WebView cannot be used with device protected storage");
        }
    }

    public final AwInit getAwInit() {
        return awInit;
    }

    public final RunQueue getRunQueue() {
        return runQueue;
    }

    public final void addTask(Runnable task) {
        runQueue.addTask(task);
    }

    public final <T> T runOnUiThreadBlocking(Callable<T> task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                return task.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        FutureTask<T> future = new FutureTask<>(task);
        runQueue.addTask(future);
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    public final WebViewContentsClientAdapter createContentsClientAdapter(com.uc.aosp.android.webkit.m0_2 webView, Context context) {
        return new WebViewContentsClientAdapter(webView, context);
    }

    public final void runVoidTaskOnUiThreadBlocking(Runnable task) {
        runOnUiThreadBlocking(() -> {
            task.run();
            return null;
        });
    }

    // The engine's start-up step: started once ensureStarted ran.
    public static final class AwInit {
        private volatile boolean started;
        private AwBrowserContext browserContext;
        private HttpAuthDatabase httpAuthDatabase;

        public void ensureStarted(boolean onMainThread) {
            started = true;
        }

        public boolean isStarted() {
            return started;
        }

        public synchronized AwBrowserContext getBrowserContext() {
            if (browserContext == null) {
                browserContext = new AwBrowserContext();
            }
            return browserContext;
        }

        public synchronized Object getHttpAuthDatabase(Context context) {
            if (httpAuthDatabase == null) {
                httpAuthDatabase = new HttpAuthDatabase(context, "http_auth.db");
            }
            return httpAuthDatabase;
        }
    }

    // Work handed to the UI thread: posted to the main looper.
    public static final class RunQueue {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void addTask(Runnable task) {
            handler.post(task);
        }
    }

    public final UrlTable f() {
        return urlTable;
    }

    public final Statics getStatics() {
        return statics;
    }

    public final ServiceWorkers e() {
        return serviceWorkers;
    }

    // The process's service-worker controller: its settings object; no request is intercepted here, so the client is not kept.
    public static final class ServiceWorkers {
        private final Object settings = new Object();

        public Object a() {
            return settings;
        }

        public void a(com.uc.aosp.android.webkit.CoreServiceWorkerClient client) {
        }
    }

    // Nothing fills the table here: no index has a url.
    public static final class UrlTable {
        public String a(int index) {
            return null;
        }
    }

    public static final class Statics {
        public String getDefaultUserAgent() {
            return System.getProperty("http.agent", "");
        }

        public void setWebContentsDebuggingEnabled(boolean enable) {
        }

        public void clearClientCertPreferences(Runnable onCleared) {
            if (onCleared != null) {
                onCleared.run();
            }
        }

        public void startRemoteDebugging(String debuggingName) {
        }

        public void setCodeCache(String[] paths, ValueCallback callback) {
        }

        public void setGpuContextEventCallback(ValueCallback callback) {
        }

        public void generateCodeCache(Map codeCaches, ValueCallback callback) {
        }

        public void setExtImageDecoder(int format, String version, String decoderPath, String dependedPath,
                String[] filenameExtension, int headerLength, boolean progressiveDecode, String[] mime, int sniffOffset) {
        }

        public void requestExtImageDecoderResult() {
        }

        public void updateUserScript(String name, HashMap userScript) {
        }

        public void removeUserScript(String name) {
        }

        public void precacheResources(HashMap resources, Map resModifyPolicy) {
        }

        public void clearPrecacheResources(String[] hosts) {
        }

        public void reloadFonts() {
        }

        public void setOfflineResourceClient(Object client) {
        }

        public void enableJSCoverageInfo(ValueCallback callback) {
        }

        public void invokeWithList(List list, ValueCallback callback) {
        }

        public void invokeWithBytes(String name, byte[] data, ValueCallback callback) {
        }

        public Object invokeQuery() {
            return null;
        }

        public void invokeWithStrings(String first, String second, int flags) {
        }

        public void invokeWithCallback(ValueCallback callback) {
        }

        public void sendMessageToJS(int routeId, int urlIndex, int frameIndex, int sequence, Object[] args, ValueCallback callback) {
        }

        public void computeHttpCacheSize(ValueCallback callback) {
            callback.onReceiveValue(0L);
        }

        public void getResourceFromHttpCache(String url, ValueCallback callback) {
            callback.onReceiveValue(null);
        }

        public void setHttpCacheMaxSize(int cacheSizeLimitMB, ValueCallback callback) {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }

        public void clearHttpCache(Runnable callback) {
            if (callback != null) {
                callback.run();
            }
        }

        public void removeResourcesFromHttpCache(String[] urls, Runnable callback) {
            if (callback != null) {
                callback.run();
            }
        }

        public void updateDnsCache(String hosts) {
        }

        public void clearDnsCache(String excludeData) {
        }

        public void deleteWebStorageData(String hostname, Runnable callback) {
            if (callback != null) {
                callback.run();
            }
        }
    }
}
