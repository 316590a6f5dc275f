/*
 * Base for prefetch tasks that fetch data ahead of a page and cache it. init must run first: it
 * stores the node, model and launch bundle and reads four string settings from the config, which
 * every other method reads. interceptPrefetch decides whether to skip the prefetch, either by
 * checking a stored permission flag for a scope or by matching the configured page against the
 * launch page. isCacheReusable and getCacheValidTime turn the settings into cache rules, while
 * subclasses implement doPrefetch and getCacheKey, using sendMtopRequest for a blocking gateway
 * call.
 */
package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.cloud;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.request.MiniAppRequestHelper;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.extension.OfficialAppPoint;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.IDataPrefetch;
import com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.GarberoDataPrefetchResult;

import java.util.Map;

import auth.AppAuthUtil;

public abstract class AbstractDataPrefetch implements IDataPrefetch {

    protected static final String TAG = "TDataPrefetch.AbstractData";
    /**
     * Evaluates to 86,400; returned by getCacheValidTime when validTime is missing or not a
     * number.
     */
    protected static final long DEFAULT_VALID_TIME = 24 * 60 * 60;

    /**
     * Set by init; sendMtopRequest reads appNode from this field rather than from its arguments,
     * so init must have run before it.
     */
    public AppNode appNode;
    public AppModel appModel;
    public Bundle bundle;

    public String scopeName;
    public String validTime;
    public String reusable;
    public String fetchPage;

    /**
     * Builds the parameters from the app id, bundle, API name, version and data, adds the
     * environment and common headers, then blocks on requestSync. Any exception is logged and null
     * is returned, so callers must handle a null response.
     */
    public SendMtopResponse sendMtopRequest(AppModel appModel, Bundle bundle, String api, String v, JSONObject data) {
        try {
            SendMtopParams sendMtopParams = new SendMtopParams(appModel.getAppId(), bundle);
            // Authentication is requested only for apps that are not official and that the helper
            // says need it.
            sendMtopParams.needAuth = !((OfficialAppPoint) ExtensionPoint.as(OfficialAppPoint.class).node(appNode).create()).isOfficial(null) && MiniAppRequestHelper.needAuth(appNode, appModel, null);
            sendMtopParams.ignoreAuth = MiniAppRequestHelper.ignoreAuth(appModel, null, api);
            sendMtopParams.api = api;
            sendMtopParams.v = v;
            // Each non-null value is sent as its toString form; keys with null values are dropped,
            // e.g. {a:1, b:null} sends only a="1".
            if (data != null) {
                for (String key : data.keySet()) {
                    Object o = data.get(key);
                    if (o != null) {
                        sendMtopParams.addData(key, o.toString());
                    }
                }
            }
            if (bundle != null) {
                String nbsn = bundle.getString("nbsn");
                String nbsource = bundle.getString("nbsource");
                // The online defaults apply only when both are empty; if just one is set, the
                // other is sent as given, possibly null.
                if (TextUtils.isEmpty(nbsn) && TextUtils.isEmpty(nbsource)) {
                    nbsn = AppInfoScene.ONLINE.name();
                    nbsource = "online";
                }
                JSONObject appEnvHead = new JSONObject();
                appEnvHead.put("nbsn", nbsn);
                appEnvHead.put("nbsource", nbsource);
                sendMtopParams.addHeader(MiniAppRequestHelper.KEY_APP_ENV, appEnvHead.toJSONString());
            }
            Map<String, String> head = MiniAppRequestHelper.genMtopHead(appNode, appModel, null);
            sendMtopParams.setHeaders(head);
            sendMtopParams.addExtraDara("contextId", "prefetch_source");
            IMtopProxy mtopProxy = RVProxy.get(IMtopProxy.class);
            SendMtopResponse response = mtopProxy.requestSync(appNode, sendMtopParams);
            return response;
        } catch (Exception e) {
            RVLogger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public boolean isCacheReusable() {
        // Only the exact string "true" enables reuse; "TRUE", null or anything else gives false.
        return TextUtils.equals(reusable, "true");
    }

    @Override
    public long getCacheValidTime() {
        // A null or unparsable value such as "1d" falls back to DEFAULT_VALID_TIME, and the parse
        // error is logged.
        try {
            if (validTime != null) {
                return Long.parseLong(validTime);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
        return DEFAULT_VALID_TIME;
    }

    @CallSuper
    @Override
    public void init(JSONObject config, AppNode appNode, AppModel appModel, @Nullable Bundle bundle) {
        this.appNode = appNode;
        this.appModel = appModel;
        this.bundle = bundle;
        if (config != null) {
            this.scopeName = config.getString("scopeName");
            this.validTime = config.getString("validTime");
            this.reusable = config.getString("reusable");
            this.fetchPage = config.getString("fetchPage");
        }
    }

    /**
     * Returns true to block the prefetch. A non-empty scopeName takes precedence, so fetchPage is
     * ignored when both are set; with neither set the prefetch goes ahead.
     */
    @Override
    public boolean interceptPrefetch() {
        if (!TextUtils.isEmpty(scopeName)) {
            String authAppKey = AppAuthUtil.getAuthAppkey(appModel);
            KVStorageProxy kvStorageProxy = RVProxy.get(KVStorageProxy.class);
            // The key is the scope name with "scope" appended, e.g. "userInfo" becomes
            // "userInfoscope", read under the app's auth key; only a stored "true" lets the
            // prefetch proceed.
            String key = AppAuthUtil.buildPermissionKey(appNode, scopeName + "scope");
            String value = kvStorageProxy.getString(authAppKey, key);
            if (value == null || !TextUtils.equals(value, "true")) {
                RVLogger.d(TAG, "interceptPrefetch with " + scopeName + " auth failed");
                return true;
            }
        } else if (!TextUtils.isEmpty(fetchPage)) {
            try {
                String startPage = bundle != null ? bundle.getString("page") : null;
                if (!TextUtils.isEmpty(startPage)) {
                    // Only the path is compared, so a start page "pages/home/index?id=3" matches
                    // fetchPage "pages/home/index" because Uri.parse separates the query.
                    Uri startUri = Uri.parse(startPage);
                    if (!TextUtils.equals(startUri.getPath(), fetchPage)) {
                        RVLogger.d(TAG, "interceptPrefetch with different pages: fetchPage=" + fetchPage + " startPage=" + startPage);
                        return true;
                    }
                } else {
                    RVLogger.d(TAG, "interceptPrefetch with different pages: fetchPage=" + fetchPage + " startPage=" + startPage);
                    RVLogger.d(TAG, "interceptPrefetch with exception");
                    return true;
                }
            } catch (Exception e) {
                RVLogger.e(TAG, e.getMessage(), e);
                RVLogger.d(TAG, "interceptPrefetch with exception");
                return true;
            }
        }
        return false;
    }

    @Override
    abstract public GarberoDataPrefetchResult doPrefetch();

    @Override
    abstract public String getCacheKey();
}
