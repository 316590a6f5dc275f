/*
 * Resource package for the appx-ng framework that, during debugging, can swap its packaged appx-ng
 * resources for copies served from a configured proxy IP. After parsing, afterParsePackage fetches
 * each such resource through fetchProxyResource, which calls requestWithRedirect over the
 * transport service. It replaces the package contents only when every fetch succeeds. On a
 * verification failure it also removes the app's cached package entry from ZCache.
 */
package app.resource4;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.OfflineResource;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.AppxNgResourcePackage;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.zcache.ZCache;

import app.info.IpConfigStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 调试时通过代理地址拉取 appx-ng 资源，替换包内对应资源
 */
public class AppxProxyResourcePackage extends AppxNgResourcePackage {
    public ResourceContext resourceContext;
    /**
     * Set after each proxy attempt; it is true only when every appx-ng resource was replaced.
     */
    public boolean useProxySuccess = false;
    /**
     * Counts requests in the current redirect chain; requestWithRedirect resets it to zero when
     * the chain ends.
     */
    public int retryCount = 0;

    public AppxProxyResourcePackage(ResourceContext resourceContext) {
        super(resourceContext);
        this.resourceContext = resourceContext;
    }

    @Override
    public void afterParsePackage(ParseContext context) {
        // Every gate must hold: the proxy and debug-APK switches, a non-empty configured IP, hot
        // change enabled, and this one fixed app id. Otherwise the parsed package is left
        // untouched.
        if (CommonUtils.useProxy() && CommonUtils.isApkDebug()
                && !TextUtils.isEmpty(IpConfigStore.getInstance().getIPAddress())
                && IpConfigStore.getInstance().useAppxHotChange()
                && "68687209".equals(context.appId)) {
            Map<String, Resource> resources = new HashMap<>();
            Set<String> urlIterator = this.keySet();
            int ngResourceCount = 0;
            for (String url : urlIterator) {
                if (url.startsWith("https://appx-ng")) {
                    ngResourceCount++;
                    Resource resource = fetchProxyResource(url);
                    if (resource != null && resource.getBytes() != null && resource.getBytes().length != 0) {
                        resources.put(url, resource);
                    } else {
                        break;
                    }
                }
            }
            // Replaces resources only when the set is complete. For example, with 3 appx-ng URLs
            // and the second failing, 1 was fetched against 2 counted, so nothing is swapped. A
            // package with no such URLs also counts as a failure.
            if (resources.size() == ngResourceCount && ngResourceCount != 0) {
                for (String key : resources.keySet()) {
                    this.remove(key);
                    this.add(resources.get(key));
                }
                useProxySuccess = true;
            } else {
                useProxySuccess = false;
            }
        }
    }

    @Override
    public void beforeParsePackage(ParseContext context) {
        super.beforeParsePackage(context);
    }

    public final Resource fetchProxyResource(String url) {
        String path = url.substring(7);
        String host = "http://" + IpConfigStore.getInstance().getIPAddress();
        Resource resource = null;
        RVTransportService rvTransportService = RVProxy.get(RVTransportService.class);
        try {
            RVHttpResponse response = requestWithRedirect(rvTransportService, host, path);
            // A non-200 response, or null from a failed or exhausted redirect chain, yields null.
            // Exceptions while requesting or reading are logged and also yield null.
            if (response == null || response.getStatusCode() != 200) {
                return null;
            }
            InputStream is = response.getResStream();
            byte[] resData = IOUtils.readToByte(is);
            String content = new String(resData);
            resource = new OfflineResource(url, resData);
        } catch (Exception e) {
            RVLogger.e("GarberoAppxResourcePacka", "appx proxy response error", e);
        }
        return resource;
    }


    public final synchronized RVHttpResponse requestWithRedirect(RVTransportService rvTransportService, String host, String path) {
        // Allows at most three requests per chain, counting redirects. A fourth call skips the
        // request, resets the counter and returns null.
        retryCount++;
        if (retryCount <= 3) {
            String proxyUrl = host + path;
            RVHttpRequest.Builder builder = RVHttpRequest.newBuilder();
            RVHttpRequest request = builder.method("GET").url(proxyUrl).requestData(null).timeout(5000L).build();
            try {
                RVHttpResponse response = rvTransportService.httpRequest(request);
                if (response.getStatusCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                    // On a 301, the first Location value is appended to the same proxy host as the
                    // new path, and the method calls itself.
                    String url = (String) ((List) response.getHeaders().get("Location")).get(0);
                    return requestWithRedirect(rvTransportService, host, url);
                } else {
                    // The counter is reset on every exit, whether success, exception or exhausted
                    // retries, so the next fetch starts a fresh chain. Because the method is
                    // synchronized, concurrent fetches don't share one count.
                    retryCount = 0;
                    return response;
                }
            } catch (Exception e) {
                RVLogger.e("GarberoAppxResourcePacka", "appx proxy request error", e);
            }
        }
        retryCount = 0;
        return null;
    }

    @Override
    public void onVerifyError(ParseFailedException exception) {
        super.onVerifyError(exception);
        RVLogger.e("GarberoAppxResourcePacka", "appX NG pkg verify error!");
        try {
            AppModel appModel = getAppModel();
            if (appModel != null) {
                RVLogger.e("GarberoAppxResourcePacka", "Remove onVerify Error mainPackage = " + appModel);
                JSONObject extendInfos = appModel.getExtendInfos();
                if (extendInfos != null) {
                    JSONObject cacheinfo = extendInfos.getJSONObject("cacheInfo");
                    if (cacheinfo != null) {
                        // The cache entry is keyed by the main file name and the JSON of
                        // cacheInfo. Nothing is removed when the app model, its extend info or
                        // cacheInfo is absent, and failures are only logged as warnings.
                        ZCache.removeACache(exception.getParseContext().mainFileName, cacheinfo.toJSONString());
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.w("GarberoAppxResourcePacka", e.getMessage());
        }
    }

}
