/*
 * Implements the ISdk2Core surface by forwarding each call into the engine. Most calls fetch the
 * WebView provider, cast it to WebViewChromiumFactoryProvider and call its statics. Statistics go
 * to CoreSdkBridge, StatsManager and the WPK helpers. HTTP cache, DNS and web storage work is
 * wrapped in task objects posted through PostTask.a. Network delegate and hosting service calls
 * store the client on the shared adapters in this package and register those adapters. The offline
 * resource client is the only state kept on an instance, and constructing a host starts the
 * service monitor before any method can run.
 */
package com.uc.sdk_glue.extension;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.uc.aosp.android.webkit.ExtImageDecoderRegistry;
import com.uc.aosp.android.webkit.PasswordDatabase;
import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.aosp.android.webkit.WebkitGlobals;
import com.uc.media.MediaPlayerFactoryRegistry;
import com.uc.media.glue.MediaPlayerFactoryAdapter;
import com.uc.proc.ServiceMonitor;
import com.uc.sdk_glue.LocationBridge;
import com.uc.sdk_glue.webkit.WebViewAdapter2;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.extension.ExtImageDecoder;
import com.uc.webview.export.extension.ILocationManager;
import com.uc.webview.export.extension.IMultiProcessStatus;
import com.uc.webview.export.extension.INetworkDelegate;
import com.uc.webview.export.extension.INetworkHostingService;
import com.uc.webview.export.extension.IOfflineResourceClient;
import com.uc.webview.export.media.MediaPlayerFactory;
import com.uc.webview.internal.interfaces.ILoginDelegate;
import com.uc.webview.internal.interfaces.ISdk2Core;
import com.uc.webview.internal.interfaces.IStatisticListener;
import com.uc.webview.internal.stats.StatsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.android_webview.AwNetworkHostingService;
import org.chromium.base.ThreadWatchdog;
import org.chromium.base.TraceEvent;
import org.chromium.base.task.PostTask;
import org.chromium.base.wpkbridge.WPKStatsUtil;
import org.json.JSONObject;

public final class Sdk2CoreHostImpl implements ISdk2Core {
    public static final int INIT_MARKER = 0;

    @Override
    public final void setStatisticListener(IStatisticListener listener) {
        CoreSdkBridge.setStatisticListener(listener);
    }

    @Override
    public final void timeToCommitCoreStats() {
        StatsManager.timeToCommit();
    }

    // The argument is ignored; it only gives code outside this class a way to create the instance.
    public Sdk2CoreHostImpl(int i) {
        this();
    }

    private Sdk2CoreHostImpl() {
        // Runs on every construction, including through the int constructor, so each new host
        // calls CoreSdkBridge.initServiceMonitor again.
        CoreSdkBridge.initServiceMonitor();
    }

    @Override
    public final String getDefaultUserAgent(Context context) {
        // Stays empty if the provider lookup, the cast or the statics call throws an Exception, so
        // callers get an empty string instead of an error.
        String defaultUserAgent = "";
        try {
            defaultUserAgent = ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics()
                    .getDefaultUserAgent();
        } catch (Exception e) {
            // The exception text is built and dropped; nothing is logged or rethrown.
            e.toString();
        }
        return defaultUserAgent;
    }

    @Override
    public final void setWebContentsDebuggingEnabled(boolean enable) {
        try {
            // Reads the webkit globals before reaching the statics.
            int initState = WebkitGlobals.initState;
            ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics()
                    .setWebContentsDebuggingEnabled(enable);
        } catch (Exception e) {
            // Failures are swallowed as in getDefaultUserAgent, so the caller cannot tell whether
            // the setting was applied.
            e.toString();
        }
    }

    @Override
    public final void clearClientCertPreferences(Runnable onCleared) {
        try {
            // Reads the webkit globals before reaching the statics.
            int initState = WebkitGlobals.initState;
            ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics()
                    .clearClientCertPreferences(onCleared);
        } catch (Exception e) {
            // If the lookup or cast fails, onCleared is never handed over, so a caller waiting on
            // it gets no signal from here.
            e.toString();
        }
    }

    @Override
    public final void setMultiProcessStatusCallback(IMultiProcessStatus callback) {
        // A null callback returns early and leaves any listener set earlier in place; it does not
        // clear it.
        if (callback == null) {
            return;
        }

        ServiceMonitor.setDispatchListener(new MultiProcessStatusAdapter(callback));
    }

    @Override
    public final void initWpk(Map config) {
        try {
            // TraceEvent.a and TraceEvent.b share the try, so if h_2.a throws, TraceEvent.b is
            // skipped and only the log line runs.
            TraceEvent.a("Sdk2CoreHostImpl.initWpk", null);
            org.chromium.base.wpkbridge.h_2.a(config);
            TraceEvent.b("Sdk2CoreHostImpl.initWpk", null);
        } catch (Exception e) {
            Log.e("WPKDebugLog", "initWpk exception:" + e.toString());
        }
    }

    @Override
    public final void setWpkCallback(Map callbacks) {
        // Only these four names are accepted, each mapped to the number handed to h_2.a. For
        // example, an entry "local_decode" with callback cb becomes h_2.a(3, cb). The map is
        // rebuilt on every call.
        Map<String, Integer> keyCodes = new HashMap<String, Integer>();
        keyCodes.put("local_encode", 2);
        keyCodes.put("local_decode", 3);
        keyCodes.put("upload_encode", 0);
        keyCodes.put("log_upload_callback", 9);

        try {
            String key;
            for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
                ValueCallback callback = (ValueCallback) entry.getValue();
                key = (String) entry.getKey();
                // Unknown names are logged and skipped without stopping the loop. A non-String key
                // or non-ValueCallback value throws ClassCastException instead, which ends the
                // loop, so entries after it in iteration order are not registered.
                if (!keyCodes.containsKey(entry.getKey())) {
                    Log.e("WPKDebugLog", "setWpkCallback no key:" + key);
                    continue;
                }
                org.chromium.base.wpkbridge.h_2.a(keyCodes.get(key).intValue(), callback);
            }
        } catch (Exception e) {
            Log.e("WPKDebugLog", "setWpkCallback exception:" + e.toString());
        }
    }

    @Override
    public final void setWpkCustomData(String key, String customKey, Map customData) {
        WPKStatsUtil.setCustomData(key, customKey, customData);
    }

    @Override
    public final boolean wpkShouldSample(String key, String customKey, double rate) {
        return WPKStatsUtil.shouldSample(key, customKey, rate);
    }

    @Override
    public final void commitWpkRecord(String key, Map customData, String customKey, String item) {
        WPKStatsUtil.commitRecord(key, customData, customKey, item);
    }

    @Override
    public final void commitWpkFile(String key, Map customData, String customKey, String item, String featureCode, String saveFromURL) {
        WPKStatsUtil.commitFile(key, customData, customKey, item, featureCode, saveFromURL);
    }

    @Override
    public final void setWpkConfigs(JSONObject jsonObject) {
        try {
            // Passes a fixed first argument to h_2.a, as setWpkCommonCustomFields does with 0;
            // failures are logged under WPKDebugLog and not rethrown.
            org.chromium.base.wpkbridge.h_2.a(1, jsonObject);
        } catch (Exception e) {
            Log.e("WPKDebugLog", "setWpkConfigs exception:" + e.toString());
        }
    }

    @Override
    public final JSONObject getWpkConfigs() {
        return WPKStatsUtil.getJSONConfig();
    }

    @Override
    public final void setWpkCommonCustomFields(Map customFields) {
        try {
            org.chromium.base.wpkbridge.h_2.a(0, customFields);
        } catch (Exception e) {
            Log.e("WPKDebugLog", "setWpkCommonCustomFields exception:" + e.toString());
        }
    }

    @Override
    public final void getAllUsernamePassword(Context context, ValueCallback callback) {
        PasswordDatabase.getInstance(context).getAllUsernamePassword(callback);
    }

    /**
     * From here on, most statics calls are not wrapped in a try, so a failed provider lookup or
     * cast reaches the caller.
     */
    @Override
    public final void startRemoteDebugging(String debuggingName) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().startRemoteDebugging(debuggingName);
    }

    @Override
    public final void setCodeCache(String[] paths, ValueCallback callback) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().setCodeCache(paths, callback);
    }

    @Override
    public final void setGpuContextEventCallback(ValueCallback callback) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().setGpuContextEventCallback(callback);
    }

    @Override
    public final void generateCodeCache(Map codeCaches, ValueCallback callback) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().generateCodeCache(codeCaches, callback);
    }

    @Override
    public final void setExtImageDecoder(ExtImageDecoder.ExtImageDecoderParam param, ValueCallback callback1, ValueCallback callback2) {
        // When e_2.u() is false, nothing is registered and callback1, if present, receives 3 at
        // once; callback2 is not called on that path. Otherwise the decoder is first recorded in
        // ExtImageDecoderRegistry with both callbacks, and then the same parameters without
        // callbacks go to the statics.
        if (org.chromium.base.global_settings.e_2.u()) {
            ExtImageDecoderRegistry.getInstance().register(param.format, param.version, param.decoderPath, param.dependedPath,
                    param.filenameExtension, param.headerLength, param.progressiveDecode, param.mime, param.sniffOffset,
                    callback1, callback2);

            ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().setExtImageDecoder(param.format,
                    param.version, param.decoderPath, param.dependedPath, param.filenameExtension, param.headerLength,
                    param.progressiveDecode, param.mime, param.sniffOffset);
        } else if (callback1 != null) {
            callback1.onReceiveValue(3);
        }
    }

    @Override
    public final void requestExtImageDecoderResult() {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().requestExtImageDecoderResult();
    }

    @Override
    public final void updateUserScript(String name, HashMap userScript) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().updateUserScript(name, userScript);
    }

    @Override
    public final void removeUserScript(String className) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().removeUserScript(className);
    }

    @Override
    public final void precacheResources(Map resources, Map resModifyPolicy) {
        // Null or empty input returns before the provider is touched.
        if (resources == null || resources.isEmpty()) {
            return;
        }

        HashMap<String, com.uc.aosp.android.webkit.WebResourceResponse> responses = new HashMap<String, com.uc.aosp.android.webkit.WebResourceResponse>();
        // Entries with a null response or an empty key are dropped. For example, {"a.js": r1, "":
        // r2, "b.css": null} sends only "a.js". If every entry is dropped, an empty map is still
        // passed to the statics.
        for (Map.Entry entry : (Set<Map.Entry>) resources.entrySet()) {
            String key = (String) entry.getKey();
            WebResourceResponse resource = (WebResourceResponse) entry.getValue();
            if (resource == null || TextUtils.isEmpty(key)) {
                continue;
            }

            // Only the mime type, encoding and data are carried into the engine-side response.
            responses.put(key, new com.uc.aosp.android.webkit.WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.getData()));
        }

        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().precacheResources(responses, resModifyPolicy);
    }

    @Override
    public final void clearPrecacheResources(String[] hosts) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().clearPrecacheResources(hosts);
    }

    @Override
    public final void computeHttpCacheSize(ValueCallback callback) {
        // This and the cache, DNS and storage methods below return once a task object is posted
        // through PostTask.a with zero delay; the callback is given to that task rather than
        // called here.
        PostTask.a(org.chromium.base.task.z_2.g, new HttpCacheSizeTask(callback), 0L);
    }

    @Override
    public final void getResourceFromHttpCache(String resUrl, ValueCallback callback) {
        // Unlike its siblings, this task also receives this host.
        PostTask.a(org.chromium.base.task.z_2.g, new ResourceFromCacheTask(this, resUrl, callback), 0L);
    }

    @Override
    public final void setHttpCacheMaxSize(int cacheSizeLimitMB, ValueCallback callback) {
        PostTask.a(org.chromium.base.task.z_2.g, new HttpCacheSizeLimitTask(cacheSizeLimitMB, callback), 0L);
    }

    @Override
    public final void clearHttpCache(Runnable callback) {
        PostTask.a(org.chromium.base.task.z_2.g, new HttpCacheClearTask(callback), 0L);
    }

    @Override
    public final void removeResourcesFromHttpCache(String[] resUrlList, Runnable callback) {
        PostTask.a(org.chromium.base.task.z_2.g, new RemoveCacheResourcesTask(resUrlList, callback), 0L);
    }

    @Override
    public final void reloadFonts() {
        // blank stays true until a WebView with a non-null URL has been handled. Each non-null
        // WebView gets the current value, and the statics reload only if no WebView had a URL. For
        // example, [A without URL, B with URL, C] gives A true, B true and C false, with no
        // statics call. An empty registry gives only the statics call.
        boolean blank = true;
        for (WebViewAdapter2 webView : (ArrayList<WebViewAdapter2>) WebViewRegistryHolder.INSTANCE.copyWebViews()) {
            if (webView != null) {
                webView.getImpl().reloadFonts(blank);
                if (webView.getUrl() != null && blank) {
                    blank = false;
                }
            }
        }

        if (blank) {
            ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().reloadFonts();
        }
    }

    @Override
    public final void setLoginDelegate(ILoginDelegate loginDelegate) {
    }

    @Override
    public final void updateDnsCache(String[] hosts) {
        // Null or empty arrays return without posting anything.
        if (hosts == null || hosts.length == 0) {
            return;
        }

        // Each host is followed by a space, so {"a.com", "b.com"} becomes "a.com b.com " before it
        // is handed to DnsCacheUpdateTask.
        StringBuilder builder = new StringBuilder();
        for (String host : hosts) {
            builder.append(host);
            builder.append(" ");
        }

        String data = builder.toString();
        PostTask.a(org.chromium.base.task.z_2.g, new DnsCacheUpdateTask(data), 0L);
    }

    @Override
    public final void clearDnsCache(String excludeData) {
        // excludeData is passed on unchanged and, unlike the hosts in updateDnsCache, is not
        // checked first.
        PostTask.a(org.chromium.base.task.z_2.g, new DnsCacheClearTask(excludeData), 0L);
    }

    @Override
    public final void setNetworkDelegate(int darkModeFlag, INetworkDelegate networkDelegate) {
        // darkModeFlag is passed on as the registration type; NetworkDelegateAdapter.setDelegate
        // keeps one delegate for all types.
        NetworkDelegateAdapter.setDelegate(darkModeFlag, networkDelegate);
    }

    @Override
    public final void preloadResource(String url, int onSameThread, int onIo, Map httpHeaders, ValueCallback callback) {
    }

    @Override
    public final void setNetworkHostingService(INetworkHostingService service) {
        // The service is written to the shared adapter before registration, so the adapter sees it
        // as soon as it is registered. A null service also clears that field and passes null to
        // AwNetworkHostingService.a in place of the adapter.
        NetworkHostingServiceAdapter networkHostingServiceAdapter = NetworkHostingHolder.INSTANCE;
        networkHostingServiceAdapter.service = service;
        if (service == null) {
            AwNetworkHostingService.a(null);
            return;
        }
        AwNetworkHostingService.a(networkHostingServiceAdapter);
    }

    @Override
    public final void deleteWebStorageData(String hostname, Runnable callback) {
        PostTask.a(org.chromium.base.task.z_2.g, new WebStorageDeleteTask(hostname, callback), 0L);
    }

    @Override
    public final void setOfflineResourceClient(IOfflineResourceClient client) {
        // The statics receive a new OfflineResourceClientAdapter built around this host, not
        // around the client; getOfflineResourceClient reads the stored field. Each call replaces
        // the field and hands over a new adapter.
        this.offlineResourceClient = client;
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics()
                .setOfflineResourceClient(new OfflineResourceClientAdapter(this));
    }

    @Override
    public final void enableJSCoverageInfo(ValueCallback callback) {
        ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().enableJSCoverageInfo(callback);
    }

    @Override
    public final void setMediaPlayerFactory(MediaPlayerFactory factory) {
        // The factory is wrapped in a new MediaPlayerFactoryAdapter on each call; a null factory
        // is wrapped too.
        MediaPlayerFactoryRegistry.setFactory(new MediaPlayerFactoryAdapter(factory));
    }

    @Override
    public final void setThreadNotRespondingCallback(ValueCallback callback) {
        ThreadWatchdog.setCallback(callback);
    }

    @Override
    public final void setLocationManager(ILocationManager locationManager) {
        LocationBridge.getInstance().setLocationManager(locationManager);
    }

    // Dispatches extension calls selected by a numeric type.
    @Override
    public final Object invoke(int type, Object[] args) {
        // The built string is discarded and does not affect dispatch; a null args array is
        // accepted here.
        Arrays.toString(args);
        // Only types 1 and 4 can return a value. Every other type, and types 1, 2, 3, 5 or 6 with
        // a missing or wrongly sized argument array, end at return null. Type 1 also needs a
        // JsRoute in args[0].
        if (type == 1) {
            if (args != null && (args[0] instanceof JsRoute)) {
                return ((JsRoute) args[0]).getRoute();
            }
        } else if (type == 2) {
            if (args != null && args.length == 2) {
                ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().invokeWithList((List) args[0],
                         (ValueCallback) args[1]);
            }
        } else if (type == 3) {
            if (args != null && args.length == 3) {
                ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().invokeWithBytes((String) args[0],
                        (byte[]) args[1], (ValueCallback) args[2]);
            }
        } else if (type == 4) {
            // Type 4 ignores args, including a null array.
            return ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().invokeQuery();
        } else if (type == 5) {
            // args[2] must be an Integer: the int cast unboxes it, and any other type throws
            // ClassCastException.
            if (args != null && args.length == 3) {
                ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().invokeWithStrings((String) args[0], (String) args[1],
                        (int) args[2]);
            }
        } else if (type == 6) {
            if (args != null && args.length == 1) {
                ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().invokeWithCallback((ValueCallback) args[0]);
            }
        }
        return null;
    }

    @Override
    public final Object createJSInterface(Object ref) {
        // ref is ignored; each call yields a new JSInterfaceImpl, the type that getJSRoute and
        // getUrlFromJSInterface cast their argument to.
        return new JSInterfaceImpl();
    }
    /**
     * jsRoute must be a JsRoute; anything else throws ClassCastException before a message is sent.
     */
    @Override
    public final void sendMessageToJS(Object jsRoute, Object[] args, ValueCallback callback) {
        ((JsRoute) jsRoute).sendMessage(args, callback);
    }
    @Override
    public final Object getJSRoute(Object jsInterface) {
        return ((JSInterfaceImpl) jsInterface).getJsRoute();
    }
    @Override
    public final String getUrlFromJSInterface(Object jsInterface) {
        return ((JSInterfaceImpl) jsInterface).getUrl();
    }

    /**
     * Static accessor for the client stored by setOfflineResourceClient; it reads the host it is
     * given.
     */
    public static IOfflineResourceClient getOfflineResourceClient(Sdk2CoreHostImpl sdk2CoreHostImpl) {
        return sdk2CoreHostImpl.offlineResourceClient;
    }

    /**
     * Plain field, not volatile like the client fields in the network adapters; it stays null
     * until setOfflineResourceClient runs.
     */
    private IOfflineResourceClient offlineResourceClient;
}
