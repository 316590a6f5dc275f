/*
 * Exposes file upload, file download and HTTP request actions to mini-app pages through the
 * bridge, extending NetworkBridgeExtension. Each action runs on the network executor, checks its
 * bound parameters, answers bad input with a numbered BridgeResponse.Error, and hands the real
 * transfer to NetworkHelper. The file actions pass through a storage-permission gate that is
 * skipped on newer SDKs or by a switch, so the helper is called either directly or from the
 * permission callback. httpRequest and request both go through sendHttpRequest, whose fetch
 * callback feeds handleHttpResponse, which shapes the reply and then reports timing and outcome to
 * monitoring.
 */
package com.alibaba.triver.alibaba.api.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.jsapi.network.NetworkBridgeExtension;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.proxy.ILogNetworkPoint;
import com.alibaba.triver.kit.api.point.NativePermissionDeniedPoint;
import com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alibaba.triver.prefetch.http.HttpPrefetchManager;

import app.widget.TROrangeController;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.utils.AppMonitorBasics;
import app.utils.GarberoAppUtils;
import validator.UrlValidator;

/**
 * Error codes used by every action here: 11 for a missing or non-local file path, 12 for bad
 * arguments, a missing context or a failed HTTP call, and 13 for denied permission, failed writes
 * or a URL outside the whitelist.
 */
public class AliNetworkBridgeExtension extends NetworkBridgeExtension {

    /**
     * sendHttpRequest reads the current value as the requestId it passes to handleHttpResponse;
     * nothing in this class changes it, so every request sees the same number.
     */
    public volatile AtomicInteger requestCounter = new AtomicInteger(0);

    /**
     * Uploads a local file through NetworkHelper.upload. It falls back to localId when filePath is
     * empty, rejects non-local or extension-less paths and a missing type or url, and then clears
     * the storage-permission gate before uploading.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void uploadFile(@BindingApiContext(required = true) ApiContext apiContext,
                           @BindingNode(App.class) App app,
                           @BindingParam(name = "url") String url,
                           @BindingParam(name = "filePath") String filePath,
                           @BindingParam(name = "localId") String localId,
                           @BindingParam(name = "name") final String name,
                           @BindingParam(name = "type") final String type,
                           @BindingParam(name = "header") final JSONObject header,
                           @BindingParam(name = "formData") final JSONObject formData,
                           @BindingCallback final BridgeCallback callback) {
        // localId is used only when filePath is empty, so a caller that passes both always gets
        // filePath.
        if (TextUtils.isEmpty(filePath)) {
            filePath = localId;
        }
        // Only local resource URLs are accepted, which keeps a remote address from being treated
        // as the file to send.
        if (TextUtils.isEmpty(filePath) || !UrlValidator.isLocalURL(filePath)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(11, "filePath null"));
            RVLogger.e("UploadFile filePath null or error");
            return;
        }
        final String localPath = FileUtils.apUrlToFilePath(filePath);
        // The split requires a dot followed by at least one character. For example "/data/a.jpg"
        // splits into two parts and passes, while "/data/a" gives one part and "/data/a." also
        // gives one, because trailing empty parts are dropped, so both are rejected with code 12.
        if (TextUtils.isEmpty(localPath) || localPath.split("\\.").length < 2 || TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(12, "arguments error"));
            RVLogger.e("UploadFile arguments error");
            return;
        }
        // 申请读写权限
        Context activityContext = app.getAppContext().getContext();
        // requestPermission below needs an Activity, so a non-Activity context ends the call here
        // instead of reaching the cast.
        if (!(activityContext instanceof Activity)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(12, "App context not Activity"));
            RVLogger.e("UploadFile App context not Activity");
            return;
        }

        // The runtime request is skipped when both the device and the app target SDK are 33 or
        // higher, or when TROrangeController.disableStoragePermission() returns true. In those
        // cases the upload starts at once, and the return keeps it from running a second time
        // through the permission callback.
        if ((Build.VERSION.SDK_INT >= 33 && AppMonitorBasics.getTargetSDKVersion() >= 33) || TROrangeController.disableStoragePermission()) {
            NetworkHelper.upload(callback, formData, localPath, name, type, url, header);
            return;
        }
        RVProxy.get(IPermissionRequestProxy.class).requestPermission((Activity) activityContext,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new IPermissionRequestProxy.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // Runs only after the user grants the permission, with the arguments
                        // captured as finals when the call was made.
                        NetworkHelper.upload(callback, formData, localPath, name, type, url, header);
                    }

                    @Override
                    public void onPermissionsDenied(String permission) {
                        // The caller gets code 13 first, and then the app's
                        // NativePermissionDeniedPoint extension is told which permission was
                        // refused.
                        callback.sendBridgeResponse(new BridgeResponse.Error(13, "Permission denied"));
                        NativePermissionDeniedPoint nativePermissionDeniedPoint = ExtensionPoint.as(NativePermissionDeniedPoint.class).node(app).create();
                        nativePermissionDeniedPoint.onPermissionDenied(app, permission);
                        RVLogger.e("UploadFile no permission");
                    }
                });
    }

    /**
     * Uploads a local file through NetworkHelper.arupUpload, passing fileName as name, bizType as
     * type and xArupMeta as metadata. Unlike uploadFile, it does not check the name, type or
     * extension, and it gives the helper the Activity itself.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void arupUploadFile(@BindingApiContext(required = true) ApiContext apiContext,
                               @BindingNode(App.class) App app,
                               @BindingParam(name = "filePath") String filePath,
                               @BindingParam(name = "fileName") final String name,
                               @BindingParam(name = "bizType") final String type,
                               @BindingParam(name = "xArupMeta") final JSONObject xArupMeta,
                               @BindingCallback final BridgeCallback callback) {
        if (TextUtils.isEmpty(filePath) || !UrlValidator.isLocalURL(filePath)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(11, "filePath null"));
            RVLogger.e("ArupUploadFile filePath null");
            return;
        }
        // localPath is not checked for emptiness here, so any value the conversion returns is
        // handed to arupUpload.
        final String localPath = FileUtils.apUrlToFilePath(filePath);
        // 申请读写权限
        Context activityContext = app.getAppContext().getContext();
        if (!(activityContext instanceof Activity)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(12, "App context not Activity"));
            RVLogger.e("ArupUploadFile App context not Activity");
            return;
        }

        // This is the same SDK 33 and TROrangeController bypass used by uploadFile, so the upload
        // starts without the permission dialog.
        if ((Build.VERSION.SDK_INT >= 33 && AppMonitorBasics.getTargetSDKVersion() >= 33) || TROrangeController.disableStoragePermission()) {
            NetworkHelper.arupUpload((Activity) activityContext, callback, localPath, xArupMeta, type);
            return;
        }
        RVProxy.get(IPermissionRequestProxy.class).requestPermission((Activity) activityContext,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new IPermissionRequestProxy.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // activityContext is effectively final, which lets the anonymous callback
                        // capture it and cast it again when the permission arrives.
                        NetworkHelper.arupUpload((Activity) activityContext, callback, localPath, xArupMeta, type);
                    }

                    @Override
                    public void onPermissionsDenied(String permission) {
                        callback.sendBridgeResponse(new BridgeResponse.Error(13, "Permission denied"));
                        NativePermissionDeniedPoint nativePermissionDeniedPoint = ExtensionPoint.as(NativePermissionDeniedPoint.class).node(app).create();
                        nativePermissionDeniedPoint.onPermissionDenied(app, permission);
                        RVLogger.e("ArupUploadFile no permission");
                    }
                });
    }

    /**
     * Saves content to a local file and replies with its ap file path. A url that is not http(s)
     * is first tried as Base64 data and written to the cache. Otherwise the url goes through the
     * whitelist check when needed, then the permission gate, and NetworkHelper.downloadFile does
     * the download.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void downloadFile(@BindingApiContext(required = true) ApiContext apiContext,
                             @BindingNode(App.class) App app,
                             @BindingParam(name = "url") String url,
                             @BindingCallback final BridgeCallback callback,
                             @BindingParam("__appxDomain") String appxDomain,
                             @BindingParam(name = "header") JSONObject header) {
        // The Activity from the api context is needed both for the external cache directory and
        // for the permission request, which is why a null Activity is answered with code 12 before
        // either is used.
        final Activity activity = apiContext.getActivity();
        if (TextUtils.isEmpty(url)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(12, "Url null"));
            return;
        }
        if (activity == null) {
            callback.sendBridgeResponse(new BridgeResponse.Error(12, "Context empty"));
            return;
        }
        byte[] dataBytes = null;
        try {
            if (!isHttpUrl(url)) {
                dataBytes = Base64.decode(url, Base64.DEFAULT);
            }
        } catch (Throwable e) {
        }
        // Decoded data is written straight to the external cache under talrenor/<appId>. This
        // returns before the domain whitelist check and before the permission request.
        if (dataBytes != null) {
            File externalCacheDir = activity.getApplicationContext().getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is unavailable, and the call
            // then fails with code 13 before any path is built.
            if (externalCacheDir == null) {
                callback.sendBridgeResponse(new BridgeResponse.Error(13, "write fail"));
                return;
            }
            String dirPath = externalCacheDir.getAbsolutePath();
            // Files are grouped in a folder named after the app id, and mkdirs creates both levels
            // on first use.
            String tempDirOne = dirPath + File.separator + "talrenor" + File.separator + app.getAppId();
            File f = new File(tempDirOne);
            if (!f.exists()) {
                f.mkdirs();
            }
            // The file name joins the calling thread's CPU time with a random UUID, so names do
            // not repeat between calls. An existing file with that name is deleted and replaced.
            File tempFile = new File(f, SystemClock.currentThreadTimeMillis() + "_" + UUID.randomUUID());
            if (tempFile.exists()) {
                tempFile.delete();
            }
            try {
                tempFile.createNewFile();
                // try-with-resources closes the buffered stream and then the file stream even when
                // a write fails. Any IOException falls to the catch below and becomes code 13.
                try (FileOutputStream outputStream = new FileOutputStream(tempFile);
                     BufferedOutputStream stream = new BufferedOutputStream(outputStream)) {
                    stream.write(dataBytes);
                    stream.flush();
                }
                JSONObject jsb = new JSONObject();
                // The reply carries only the ap-style URL of the written file, made from the
                // absolute path with an empty second argument.
                jsb.put("apFilePath", FileUtils.filePathToApUrl(tempFile.getPath(), ""));
                callback.sendJSONResponse(jsb);
            } catch (Exception e) {
                RVLogger.e("downloadFile writeString2LocalFile", e);
                callback.sendBridgeResponse(new BridgeResponse.Error(13, "write fail"));
            }
            return;
        }

        // check down file config valid
        if (GarberoAppUtils.needAuthentication(app)) {
            boolean urlValid = UrlValidator.checkResourceUrlValid(url, app, appxDomain);
            if (!urlValid) {
                callback.sendBridgeResponse(new BridgeResponse.Error(13, "please insure your url  is in domain whitelist"));
                return;
            }
        }

        if ((Build.VERSION.SDK_INT >= 33 && AppMonitorBasics.getTargetSDKVersion() >= 33) || TROrangeController.disableStoragePermission()) {
            // Here the app id is given to the helper together with the optional request headers.
            NetworkHelper.downloadFile(url, callback, app.getAppId(), header);
            return;
        }
        RVProxy.get(IPermissionRequestProxy.class).requestPermission(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new IPermissionRequestProxy.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        NetworkHelper.downloadFile(url, callback, app.getAppId(), header);
                    }

                    @Override
                    public void onPermissionsDenied(String permission) {
                        callback.sendBridgeResponse(new BridgeResponse.Error(13, "Permission denied"));
                        NativePermissionDeniedPoint nativePermissionDeniedPoint = ExtensionPoint.as(NativePermissionDeniedPoint.class).node(app).create();
                        nativePermissionDeniedPoint.onPermissionDenied(app, permission);
                    }
                });
    }


    /**
     * Bridge action name for HTTP calls. It forwards every bound argument unchanged to
     * sendHttpRequest, so its behaviour is the same as request.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void httpRequest(@BindingNode(App.class) App app,
                            @BindingNode(Page.class) Page page,
                            @BindingParam(name = "url") String orginUrl,
                            @BindingParam(name = "headers") Object headers,
                            @BindingParam(name = "method") String method,
                            @BindingParam(name = "data") String data,
                            @BindingParam(name = "timeout") float timeout,
                            @BindingParam(name = "dataType") final String dataType,
                            @BindingParam("__appxDomain") String appxDomain,
                            @BindingParam("isPrefetch") final boolean isPrefetch,
                            @BindingCallback BridgeCallback callback,
                            @BindingApiContext ApiContext apiContext) {
        sendHttpRequest(app, page, appxDomain, orginUrl, headers, method, data, timeout, dataType, callback, isPrefetch, apiContext);
    }

    /**
     * A second action name with the same parameters and the same delegation as httpRequest, so
     * pages may call either one.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void request(@BindingNode(App.class) App app,
                        @BindingNode(Page.class) Page page,
                        @BindingParam(name = "url") String orginUrl,
                        @BindingParam(name = "headers") Object headers,
                        @BindingParam(name = "method") String method,
                        @BindingParam(name = "data") String data,
                        @BindingParam(name = "timeout") float timeout,
                        @BindingParam(name = "dataType") final String dataType,
                        @BindingParam("__appxDomain") String appxDomain,
                        @BindingParam(name = "isPrefetch") final boolean isPrefetch,
                        @BindingCallback BridgeCallback callback,
                        @BindingApiContext ApiContext apiContext) {
        sendHttpRequest(app, page, appxDomain, orginUrl, headers, method, data, timeout, dataType, callback, isPrefetch, apiContext);
    }

    /**
     * Normalizes the headers, starts NetworkHelper.fetch, and sends the result to
     * handleHttpResponse through a callback. extraInfo and startTime are captured before the fetch
     * so that the later logs describe the original request and measure the whole round trip.
     */
    public final void sendHttpRequest(App app, Page page, String appxDomain, String orginUrl, Object headers,
                                      String method, String data, float timeout, String dataType, BridgeCallback callback,
                                      boolean isPrefetch, ApiContext apiContext) {
        JSONObject headersR = null;
        final String url = orginUrl;
        String extraInfo = " url = [" + url + "]" + ", headers = [" + headers + "]" + ", method = [" + method + "]" +
                ", data = [" + data + "]" + ", timeout = [" + timeout + "]" + ", dataType = [" + dataType + "]";
        final long startTime = System.currentTimeMillis();
        // Headers may come as one object or as an array of objects. Any other type, including
        // null, leaves headersR null.
        if (headers instanceof JSONObject) {
            headersR = (JSONObject) headers;
        } else if (headers instanceof JSONArray) {
            headersR = new JSONObject();
            // Array elements are merged in order, and later keys overwrite earlier ones. For
            // example [{"A":"1"},{"A":"2","B":"3"}] becomes {"A":"2","B":"3"}.
            for (int i = 0; i < ((JSONArray) headers).size(); i++) {
                JSONObject header = ((JSONArray) headers).getJSONObject(i);
                Set<Map.Entry<String, Object>> entrySet = header.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    headersR.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String appId = app.getAppId();
        if (AppMonitorBasics.isMiniAppDebug(app)) {
            // 调试模式下把请求头的值转成字符串
            synchronized (AliNetworkBridgeExtension.class) {
                Map<String, String> headerStrings = new HashMap<>();
                if (headersR != null) {
                    for (String key : headersR.keySet()) {
                        Object value = headersR.get(key);
                        String valueString = "";
                        if (value != null) {
                            valueString = value instanceof String ? (String) value : value.toString();
                        }
                        headerStrings.put(key, valueString);
                    }
                    headersR = new JSONObject(new HashMap<String, Object>(headerStrings));
                }
            }

        }
        final int requestId = requestCounter.get();
        // A request counts as a prefetch source when its api context id is "prefetch_source". This
        // decides both whether the raw data object is added to the reply and whether monitoring is
        // skipped.
        final boolean isPrefetchSource = apiContext != null && TextUtils.equals(apiContext.getContextId(), "prefetch_source");
        NetworkHelper.fetch(appId, appxDomain, url, headersR,
                method, data, timeout, dataType, new NetworkHelper.FetchCallback() {
                    @Override
                    public void onFetchResult(Object object) {
                        // The last argument passed here is appxDomain, which handleHttpResponse
                        // receives as appId and later reports as pluginId.
                        handleHttpResponse(url, object, callback, extraInfo, startTime, page, isPrefetch, requestId, isPrefetchSource, appxDomain);
                    }
                }, page, isPrefetch);
    }

    /**
     * Turns the fetch result into the bridge reply. A Map whose "ok" entry is true is a success, a
     * Map without "ok" or with "ok" false is an HTTP failure, and anything else is a parse
     * failure. Monitoring runs only for requests that are neither prefetches nor prefetch sources
     * and that have a page with an app.
     */
    public final void handleHttpResponse(String url, Object object, BridgeCallback callback, String extraInfo, long startTime, Page page, boolean isPrefetch, int requestId, boolean isPrefetchSource, String appId) {
        if (object instanceof Map) {
            final Map ret = (Map) object;
            // A missing "ok" key counts as failure, so a Map holding only data is still reported
            // with code 12.
            boolean isSucceed = ret.containsKey("ok") ? (Boolean) ret.get("ok") : false;
            if (!isSucceed) {
                String curStatus = String.valueOf(ret.get("status"));
                String curStatusText = String.valueOf(ret.get("statusText"));
                // The status is put into the message. For example, status 404 gives "Error404". A
                // missing status gives "Errornull", because String.valueOf(null) returns "null".
                callback.sendBridgeResponse(new BridgeResponse.Error(12, "Error" + curStatus));
                if (!isPrefetch && page != null && page.getApp() != null && !isPrefetchSource) {
                    RVProxy.get(RVMonitor.class).flowLog("HTTP_REQUEST_FAILED",
                            extraInfo + "____TimeCost=" + (System.currentTimeMillis() - startTime) + "____ErrorCode=" + curStatus, "Api", page.getApp().getAppId(), null, null);
                    reportHttpError(url, page, System.currentTimeMillis() - startTime, curStatus, curStatusText, appId);
                }
            } else {
                JSONObject jsb = new JSONObject();
                Object tempObj = ret.get("data");
                Object formatData = null;
                // JSON containers are serialized to text, String and byte[] are passed through
                // unchanged, and any other non-null value becomes its toString(). A null data
                // entry stays null.
                if (tempObj instanceof JSONObject) {
                    formatData = ((JSONObject) tempObj).toJSONString();
                } else if (tempObj instanceof JSONArray) {
                    formatData = ((JSONArray) tempObj).toJSONString();
                } else if (tempObj instanceof String) {
                    formatData = tempObj;
                } else if (tempObj instanceof byte[]) {
                    formatData = tempObj;
                } else if (tempObj instanceof Object) {
                    formatData = tempObj.toString();
                }

                jsb.put("data", formatData);
                jsb.put("headers", ret.get("headers"));
                jsb.put("status", ret.get("status"));
                // Only prefetch-source callers also get the unserialized object under "dataObj",
                // so they do not have to parse the text again.
                if (isPrefetchSource) {
                    jsb.put("dataObj", tempObj);
                }
                if (ret.containsKey("fromMiniAppLocalCache")) {
                    jsb.put("fromMiniAppLocalCache", ret.get("fromMiniAppLocalCache"));
                }
                callback.sendJSONResponse(jsb);
                if (!isPrefetch && page != null && page.getApp() != null && !isPrefetchSource) {
                    RVProxy.get(RVMonitor.class).flowLog("HTTP_REQUEST_SUCCESS",
                            extraInfo + "____TimeCost=" + (System.currentTimeMillis() - startTime) + "____status=" + ret.get("status"), "Api", page.getApp().getAppId(), null, null);
                    reportHttpSuccess(url, page, System.currentTimeMillis() - startTime, appId);
                }
                // Unlike the monitor calls above, the cost hook runs for every successful response
                // that has a page with an app, prefetches included, as long as an ILogNetworkPoint
                // proxy is registered.
                if (null != RVProxy.get(ILogNetworkPoint.class) && page != null && page.getApp() != null) {
                    RVProxy.get(ILogNetworkPoint.class).
                            onHttpRequestCost(url, page.getApp(), System.currentTimeMillis() - startTime);
                }
            }
        } else {
            String error = "PARSE_RESPONSE_FAILED";
            Map errorDetail = new HashMap<>();
            errorDetail.put("status", error);
            // A non-Map result is answered with the bare message "Error", and monitoring records
            // it as code "12" with the message PARSE_RESPONSE_FAILED.
            callback.sendBridgeResponse(new BridgeResponse.Error(12, "Error"));
            if (!isPrefetch && page != null && page.getApp() != null && !isPrefetchSource) {
                RVProxy.get(RVMonitor.class).flowLog("HTTP_REQUEST_FAILED",
                        extraInfo + "____TimeCost=" + (System.currentTimeMillis() - startTime) + "____ErrorCode=" + "12" + "____ErrorMsg=" + error, "Api", page.getApp().getAppId(), null, null);
                reportHttpError(url, page, System.currentTimeMillis() - startTime, "12", error, appId);
            }
        }
    }

    /**
     * Builds the monitoring payload for a failed request and raises a failure alarm with the given
     * code and message. The app identity fields are added only when the page, its app and its
     * AppModel are all present; otherwise just timeCost and url are sent.
     */
    public final void reportHttpError(String url, Page page, long timeOfPage, String errorCode, String errorMsg, String appId) {
        JSONObject monitorParams = new JSONObject();
        monitorParams.put("timeCost", timeOfPage);
        monitorParams.put("url", url);
        if (page != null && page.getApp() != null && page.getApp().getData(AppModel.class) != null) {
            monitorParams.put("miniAppId", page.getApp().getAppId());
            monitorParams.put("pluginId", appId);
            monitorParams.put("deployVersion", page.getApp().getData(AppModel.class).getAppInfoModel().getVersion());
            monitorParams.put("developerVersion", page.getApp().getData(AppModel.class).getAppInfoModel().getDeveloperVersion());
            // templateId is added only when the app info has a template config, so apps without a
            // template leave the key out.
            if (page.getApp().getData(AppModel.class).getAppInfoModel().getTemplateConfig() != null) {
                monitorParams.put("templateId", page.getApp().getData(AppModel.class).getAppInfoModel().getTemplateConfig().getTemplateId());
            }
            if (page.getApp().getData(AppModel.class).getExtendInfos() != null) {
                // getInteger returns null for an absent key, and String.valueOf then records the
                // text "null" rather than leaving the field out.
                monitorParams.put("bizType", String.valueOf(page.getApp().getData(AppModel.class).getExtendInfos().getInteger("bizType")));
                monitorParams.put("subBizType", String.valueOf(page.getApp().getData(AppModel.class).getExtendInfos().getInteger("subBizType")));
            }
        }
        RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "http", errorCode, errorMsg, monitorParams.toString());
    }

    /**
     * Same payload as reportHttpError, but it raises a success alarm with no error code or
     * message.
     */
    public final void reportHttpSuccess(String url, Page page, long timeOfPage, String appId) {
        JSONObject monitorParams = new JSONObject();
        monitorParams.put("timeCost", timeOfPage);
        monitorParams.put("url", url);
        if (page != null && page.getApp() != null && page.getApp().getData(AppModel.class) != null) {
            monitorParams.put("miniAppId", page.getApp().getAppId());
            monitorParams.put("pluginId", appId);
            monitorParams.put("deployVersion", page.getApp().getData(AppModel.class).getAppInfoModel().getVersion());
            monitorParams.put("developerVersion", page.getApp().getData(AppModel.class).getAppInfoModel().getDeveloperVersion());
            if (page.getApp().getData(AppModel.class).getAppInfoModel().getTemplateConfig() != null) {
                monitorParams.put("templateId", page.getApp().getData(AppModel.class).getAppInfoModel().getTemplateConfig().getTemplateId());
            }
            if (page.getApp().getData(AppModel.class).getExtendInfos() != null) {
                monitorParams.put("bizType", String.valueOf(page.getApp().getData(AppModel.class).getExtendInfos().getInteger("bizType")));
                monitorParams.put("subBizType", String.valueOf(page.getApp().getData(AppModel.class).getExtendInfos().getInteger("subBizType")));
            }
        }
        RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "http", null, null, monitorParams.toString());
    }

    @Override
    public void onFinalized() {
        super.onFinalized();
        // The prefetch memory cache is cleared only after the parent has finalized, so prefetched
        // responses do not outlive the extension.
        HttpPrefetchManager.MemoryCache.clearCache();
    }

    public final boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url)
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

}
