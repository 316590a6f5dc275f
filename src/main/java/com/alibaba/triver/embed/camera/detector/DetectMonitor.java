/*
 * Gathers error codes and messages during a detector's run. When a result is committed, it sends
 * them with app and scene details as a statistics event. onError may be called before or after
 * commitMonitor, and each commit reports the state gathered so far.
 */
package com.alibaba.triver.embed.camera.detector;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.jsapi.logging.TRVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;

import app.camera2.CameraDevice2;
import app.utils.GarberoAppUtils;

public class DetectMonitor {
    public static final String CREATE_IMAGE_ERR = "createImageError";
    public static final String DETECT_IMAGE_ERR = "detectImageError";
    public static final String UPLOAD_IMAGE_ERR = "uploadImageError";
    public static final String DELETE_IMAGE_CACHE_ERR = "deleteImageCacheError";

    public int hasError = 0;
    /**
     * 1 means success; once a failed commit sets it to 0, it stays 0 for later commits.
     */
    public int status = 1;
    public String errorCode = "";
    public String errorMsg = "";
    public App app;

    public DetectMonitor(App app) {
        this.app = app;
    }

    public void commitMonitor(boolean success) {
        JSONObject args = new JSONObject();
        // Without an app, only the status and hasError dimensions carry data.
        if (app != null) {
            args.put("appId", app.getAppId());
            args.put("widgetRuntimeVersion", GarberoAppUtils.getWidgetRuntimeVersion(app));
            args.put("sceneId", CameraDevice2.getSceneId(app));
            args.put("errorCode", errorCode);
            args.put("errorMsg", errorMsg);
        }
        JSONObject dimension = new JSONObject();
        if (!success) {
            status = 0;
        }
        dimension.put("status", status);
        dimension.put("hasError", hasError);
        RVProxy.get(TRVMonitor.class).trackStat("Garbero", "cameraFrameDetect", args, dimension);
    }

    public void onError(String subType, String msg) {
        hasError = 1;
        // Entries are joined with a bar: onError(CREATE_IMAGE_ERR, "a") then
        // onError(UPLOAD_IMAGE_ERR, "b") gives errorCode createImageError|uploadImageError and
        // errorMsg a|b.
        if (!TextUtils.isEmpty(errorCode)) {
            errorCode += "|";
        }
        errorCode += subType;
        if (!TextUtils.isEmpty(errorMsg)) {
            errorMsg += "|";
        }
        errorMsg += msg;
    }
}
