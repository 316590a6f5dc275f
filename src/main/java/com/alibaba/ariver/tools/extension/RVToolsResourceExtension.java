/*
 * Bridge action that receives resource timing from the page's render and forwards it to the tools
 * server. The request carries "pageUrl" and a "performanceResourceTiming" array, and an "error"
 * flag when the render failed. After the run, network-mode and error checks, the page URL is
 * reduced with UrlUtils.getHash. The array is pruned in place of non-object entries and entries
 * isAppxResource rejects. What remains is sent as a RESOURCE PooledMessage.
 */
package com.alibaba.ariver.tools.extension;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

import message.PooledMessage;

import utils.PageUrlUtils;

@Keep
public class RVToolsResourceExtension implements BridgeExtension {
    private static final String LOG_TAG = "RVTools_RVToolsResourceExtension";

    @Override
    public Permission permit() {
        return null;
    }

    @ActionFilter
    public void rvToolsFetchResource(@BindingNode(Page.class) Page page, @BindingRequest JSONObject request) {
        RVLogger.d(LOG_TAG, request.toJSONString());

        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return ;
        }
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (!rvToolsManager.getContext().isNetWorkMode()) {
            // 不是在线状态，则不上报
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }

        // request 数据结构
        // pageUrl: "xxx://xxxx.index.html"
        // performanceResourceTiming: array

        boolean error = request.containsKey("error") && request.getBooleanValue("error");
        // A missing "error" key or a false value lets processing continue. Only an explicit true
        // drops the reply.
        if (error) {
            // 失败了，不上报
            RVLogger.d(LOG_TAG, "found error: " + request.toString());
            return ;
        }

        // Any failure below, such as a missing array making resourceList null, is caught and
        // logged, so the bridge call returns normally and nothing is sent.
        try {

            String pageUrl = request.getString("pageUrl");
            // The value UrlUtils.getHash returns replaces pageUrl and becomes the single key of
            // the outgoing content.
            pageUrl = UrlUtils.getHash(pageUrl);
            JSONArray resourceList = request.getJSONArray("performanceResourceTiming");

            RVLogger.d(LOG_TAG, "pageUrl: " + pageUrl + ", render resource count: " + resourceList.size());

            // check invalid
            for (Iterator<Object> iterator = resourceList.iterator(); iterator.hasNext();) {
                Object o = iterator.next();
                RVLogger.d(LOG_TAG, "resource item: " + o.toString());
                if (!(o instanceof JSONObject)) {
                    iterator.remove();
                    continue;
                }

                if (isAppxResource((JSONObject) o)) {
                    // 是appx js资源，不需要上报
                    iterator.remove();
                }

            }

            // If every entry was filtered out, or the array was empty, no message is dispatched.
            if (resourceList.size() <= 0) {
                RVLogger.d(LOG_TAG, "performanceResourceTiming size <= 0");
                return;
            }

            JSONObject content = new JSONObject();
            // Body shape: {<hashed page url>: [kept timing entries]}.
            content.put(pageUrl, resourceList);
            // 消息的创建
            PooledMessage pooledMessage = PooledMessage.obtain(MessageType.RESOURCE, content);
            RVLogger.d(LOG_TAG, "resource request: " + pooledMessage.toJSONString());
            rvToolsManager.dispatchOperationMessage(pooledMessage);
        } catch (Throwable e) {
            RVLogger.e(LOG_TAG, e);
        }
    }

    /**
     * Returning true means drop the entry. A missing or empty "url" is dropped, as is any url with
     * the appx framework prefix. So are the app's own index.html, index.js and favicon.ico,
     * identified by a host that begins with the current app id. For example, a url whose host
     * begins with the app id and which ends in index.js is dropped, while one from the same host
     * ending in app.css is kept.
     */
    private boolean isAppxResource(JSONObject resourceItem) {
        String url = resourceItem.getString("url");
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // appx的资源不上报
        if (url.startsWith("https://appx/af-appx")) {
            return true;
        }
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        String appId = rvToolsManager.getCurrentAppId();

        String resourceHost = PageUrlUtils.getHost(url);
        // Only the host is compared with the app id, via a prefix match, so hosts that merely
        // start with the id also count. The suffix checks look at the whole url string.
        if (resourceHost.startsWith(appId)
                && (url.endsWith("index.html") || url.endsWith("index.js") || (url.endsWith("favicon.ico")))) {
            return true;
        }
        return false;
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
