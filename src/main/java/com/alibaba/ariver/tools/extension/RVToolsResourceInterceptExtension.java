/*
 * Forwards the container's resource-loading events to the prepareSensors singleton once the tools
 * have run. The request-start, response and finish hooks each build an RVResourceModel with state
 * "start", "response" or "finish". Each model carries the page URI, resource url and timestamp,
 * plus that stage's own fields. The intercept hook passes the raw Resource on and returns null,
 * and onStarted only logs.
 */
package com.alibaba.ariver.tools.extension;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.message.RVResourceModel;

import java.util.Map;

import resource.prepareSensors;

@Keep
public class RVToolsResourceInterceptExtension implements ResourceInterceptPoint,
        PageStartedPoint, ResourceInterceptRequestPoint, ResourceReceivedResponsePoint, ResourceFinishLoadPoint {

    private static final String LOG_TAG = "RVTools_RVToolsResourceInterceptExtension";

    private static final boolean ENABLE_INJECT_JS = false;

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onStarted(String pageUrl) {
        RVLogger.d(LOG_TAG, "onStarted: " + pageUrl);
    }

    @Override
    public Resource intercept(Resource resource) {
        if (!RVTools.hasRun()) {
            // Returns null on every path, including before the tools run.
            return null;
        }

        if (resource != null) {
            RVLogger.d(LOG_TAG, "intercept: " + resource.getUrl());
        }
        // Called even when resource is null. The null check above only guards the log line.
        prepareSensors.getInstance().onResourceIntercept(resource);

        resource.getUrl();
        return null;
    }

    /**
     * 判断是否要处理注入的逻辑
     */
    private boolean isHandleInject(String url) {
        // An empty or null url is never handled. Otherwise the result is true only for the two
        // script names under either host listed. Only prefixes are compared, so a query string
        // appended after one of those names still matches.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("https://appx/af-appx.min.js") ||
                url.startsWith("https://appx-ng/af-appx.min.js") ||
                url.startsWith("https://appx/web-view.min.js") ||
                url.startsWith("https://appx-ng/web-view.min.js");
    }

    @Override
    public void onResourceFinishLoad(Page page, String url, long resourceSize, long timingStamp) {
        if (!RVTools.hasRun()) {
            return;
        }
        // The finish stage records the loaded size. The other stages carry a status code or method
        // instead.
        RVResourceModel resourceModel = new RVResourceModel.Builder()
                .state("finish").pageUrl(page.getPageURI()).url(url)
                .timeStamp(timingStamp).size(resourceSize).build();
        prepareSensors.getInstance().onResourceFinish(resourceModel);
    }

    @Override
    public void onResourceResponse(Page page, String url, int statusCode, Map<String, String> headers, long timingStamp) {
        if (!RVTools.hasRun()) {
            return;
        }
        // Response models carry the HTTP status code and the response headers as received.
        RVResourceModel resourceModel = new RVResourceModel.Builder()
                .state("response").pageUrl(page.getPageURI()).url(url)
                .timeStamp(timingStamp).statusCode(statusCode).headers(headers).build();
        prepareSensors.getInstance().onResourceResponse(resourceModel);
    }

    @Override
    public void shouldInterceptRequest(Page page, String url, String method,  Map<String, String> headers, long timingStamp) {
        if (!RVTools.hasRun()) {
            return;
        }
        // Start models carry the request method and request headers. Every stage shares the page
        // URI and url fields.
        RVResourceModel resourceModel = new RVResourceModel.Builder()
                .state("start").pageUrl(page.getPageURI()).url(url)
                .timeStamp(timingStamp).method(method).headers(headers).build();
        prepareSensors.getInstance().onResourceStart(resourceModel);
    }
}
