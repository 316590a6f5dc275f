/*
 * Holds one server-sent JSAPI delay configuration for a page and answers, for each call, how long
 * execution should be delayed. Either a single delay applies to every JSAPI, or per-API items are
 * used. Per-API items are looked up first by an exact generated name. For HTTP calls with no exact
 * match, the request url is then matched against urls embedded in item names, using
 * RVToolsJsApiDelayUriMatcher.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import util.jsapi.NativeCallUtils;
import util.jsapi.UrlMatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
class JsApiExecuteDelayConfig {

    private static final String LOG_TAG = "RVTools_DelayManager";

    private UrlMatchUtils.UriMatcher mUriMatcher;

    // jsApiName ==> delay config item
    private final Map<String, JsApiDelayItem> mJsApiExecuteDelayConfigMap = new ConcurrentHashMap<>();

    /**
     * When set, the single global delay replaces all per-API items, and the details array is not
     * read.
     */
    private boolean mEnableAllJsApiExecuteDelay;

    private long mAllJsApiExecuteDelayTimeInMills;

    private String mPageUrl;

    /**
     * Items with the same jsApiName overwrite one another, so the later one wins. Each item needs
     * a jsApiName, because ConcurrentHashMap rejects null keys. A missing details array leaves the
     * map empty.
     */
    public JsApiExecuteDelayConfig(JSONObject configObject) {
        mPageUrl = configObject.getString("pageUrl");
        mEnableAllJsApiExecuteDelay = configObject.getBoolean("enableAllJsApiExecuteDelay");
        if (mEnableAllJsApiExecuteDelay) {
            mAllJsApiExecuteDelayTimeInMills = configObject.getLongValue("allJsApiExecuteDelayTimeInMills");
        } else {
            JSONArray details = configObject.getJSONArray("details");
            if (details != null && details.size() > 0) {
                for (int i = 0; i < details.size(); i++) {
                    JSONObject jsApiDelayItemConfig = details.getJSONObject(i);
                    JsApiDelayItem jsApiDelayItem = new JsApiDelayItem(jsApiDelayItemConfig);
                    mJsApiExecuteDelayConfigMap.put(jsApiDelayItem.jsApiName, jsApiDelayItem);
                }
            }
        }
        mUriMatcher = new RVToolsJsApiDelayUriMatcher();
    }

    private JsApiDelayDecision findMatchedConfig(NativeCallContext nativeCallContext) {
        JSONObject originParams = nativeCallContext.getParams();
        String url = originParams.getString("url");
        List<String> httpApiKeys = new ArrayList<>();
        for (String key : mJsApiExecuteDelayConfigMap.keySet()) {
            if (key.startsWith("httpRequest") || key.startsWith("request")) {
                httpApiKeys.add(key);
            }
        }
        if (httpApiKeys.size() <= 0) {
            return JsApiDelayDecision.notDelay();
        }
        for (String httpApiKey : httpApiKeys) {
            int startIndex = httpApiKey.indexOf("_");
            if (startIndex < 0) {
                continue;
            }
            startIndex++;
            String originUrl = httpApiKey.substring(startIndex);
            if (UrlMatchUtils.matchedUrl(Uri.parse(url), Uri.parse(originUrl), mUriMatcher)) {
                RVLogger.d(LOG_TAG, "find matched config, origin url=" + url + ", config url="
                        + httpApiKey);
                return JsApiDelayDecision.needDelay(mJsApiExecuteDelayConfigMap.get(httpApiKey).delayTimeInMills);
            }
        }
        return JsApiDelayDecision.notDelay();
    }

    /**
     * The order of checks matters. The global switch wins over everything, then an exact key from
     * generateUniqueJsApiName, then url matching for HTTP calls. A global delay of 0 or less means
     * no delay.
     */
    public JsApiDelayDecision findJsApiExecuteDelayConfig(NativeCallContext nativeCallContext) {
        if (mEnableAllJsApiExecuteDelay) {
            if (mAllJsApiExecuteDelayTimeInMills <= 0) {
                return JsApiDelayDecision.notDelay();
            }
            return JsApiDelayDecision.needDelay(mAllJsApiExecuteDelayTimeInMills);
        }

        String jsApiName = nativeCallContext.getName();
        JSONObject originParams = nativeCallContext.getParams();
        if (TextUtils.isEmpty(jsApiName) || originParams == null) {
            return JsApiDelayDecision.notDelay();
        }
        String jsApiNameInConfig = NativeCallUtils.generateUniqueJsApiName(nativeCallContext);
        if (mJsApiExecuteDelayConfigMap.containsKey(jsApiNameInConfig)) {
            JsApiDelayItem configItem = mJsApiExecuteDelayConfigMap.get(jsApiNameInConfig);
            if (configItem == null) {
                RVLogger.d(LOG_TAG, "configItem=null");
                return JsApiDelayDecision.notDelay();
            } else {
                RVLogger.d(LOG_TAG, "jsApiName=" + jsApiNameInConfig + ", delayTimes=" + configItem.delayTimeInMills);
                return JsApiDelayDecision.needDelay(configItem.delayTimeInMills);
            }
        } else {
            if (NativeCallUtils.isHttpJsApi(nativeCallContext)) {
                return findMatchedConfig(nativeCallContext);
            } else {
                return JsApiDelayDecision.notDelay();
            }
        }
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    /**
     * One details entry: the key under which it is stored and its delay in milliseconds, read as 0
     * when absent.
     */
    public class JsApiDelayItem {
        public String jsApiName;
        public long delayTimeInMills;

        public JsApiDelayItem(JSONObject configObject) {
            jsApiName = configObject.getString("jsApiName");
            delayTimeInMills = configObject.getLongValue("delayTimeInMills");
        }
    }
}
