// Stand-in for the web SDK's core host contract (com.uc.webview.internal.interfaces.ISdk2Core): what the SDK
// asks of the core beyond web views (stats, crash reporter, caches, network hooks, JS routes, extensions).
package com.uc.webview.internal.interfaces;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.extension.ExtImageDecoder;
import com.uc.webview.export.extension.ILocationManager;
import com.uc.webview.export.extension.IMultiProcessStatus;
import com.uc.webview.export.extension.INetworkDelegate;
import com.uc.webview.export.extension.INetworkHostingService;
import com.uc.webview.export.extension.IOfflineResourceClient;
import com.uc.webview.export.media.MediaPlayerFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public interface ISdk2Core {
    void setStatisticListener(IStatisticListener listener);

    void timeToCommitCoreStats();

    String getDefaultUserAgent(Context context);

    void setWebContentsDebuggingEnabled(boolean enable);

    void clearClientCertPreferences(Runnable onCleared);

    void setMultiProcessStatusCallback(IMultiProcessStatus callback);

    void initWpk(Map config);

    void setWpkCallback(Map callbacks);

    void setWpkCustomData(String key, String customKey, Map customData);

    boolean wpkShouldSample(String key, String customKey, double rate);

    void commitWpkRecord(String key, Map customData, String customKey, String item);

    void commitWpkFile(String key, Map customData, String customKey, String item, String featureCode, String saveFromURL);

    void setWpkConfigs(JSONObject jsonObject);

    JSONObject getWpkConfigs();

    void setWpkCommonCustomFields(Map customFields);

    void getAllUsernamePassword(Context context, ValueCallback callback);

    void startRemoteDebugging(String debuggingName);

    void setCodeCache(String[] paths, ValueCallback callback);

    void setGpuContextEventCallback(ValueCallback callback);

    void generateCodeCache(Map codeCaches, ValueCallback callback);

    void setExtImageDecoder(ExtImageDecoder.ExtImageDecoderParam param, ValueCallback callback1, ValueCallback callback2);

    void requestExtImageDecoderResult();

    void updateUserScript(String name, HashMap userScript);

    void removeUserScript(String className);

    void precacheResources(Map resources, Map resModifyPolicy);

    void clearPrecacheResources(String[] hosts);

    void computeHttpCacheSize(ValueCallback callback);

    void getResourceFromHttpCache(String resUrl, ValueCallback callback);

    void setHttpCacheMaxSize(int cacheSizeLimitMB, ValueCallback callback);

    void clearHttpCache(Runnable callback);

    void removeResourcesFromHttpCache(String[] resUrlList, Runnable callback);

    void reloadFonts();

    void setLoginDelegate(ILoginDelegate loginDelegate);

    void updateDnsCache(String[] hosts);

    void clearDnsCache(String excludeData);

    void setNetworkDelegate(int darkModeFlag, INetworkDelegate networkDelegate);

    void preloadResource(String url, int onSameThread, int onIo, Map httpHeaders, ValueCallback callback);

    void setNetworkHostingService(INetworkHostingService service);

    void deleteWebStorageData(String hostname, Runnable callback);

    void setOfflineResourceClient(IOfflineResourceClient client);

    void enableJSCoverageInfo(ValueCallback callback);

    void setMediaPlayerFactory(MediaPlayerFactory factory);

    void setThreadNotRespondingCallback(ValueCallback callback);

    void setLocationManager(ILocationManager locationManager);

    Object invoke(int type, Object[] args);

    Object createJSInterface(Object ref);

    void sendMessageToJS(Object jsRoute, Object[] args, ValueCallback callback);

    Object getJSRoute(Object jsInterface);

    String getUrlFromJSInterface(Object jsInterface);
}
