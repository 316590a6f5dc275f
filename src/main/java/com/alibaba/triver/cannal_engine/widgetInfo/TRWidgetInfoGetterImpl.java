/*
 * Fetches aggregated widget info through WidgetInfoRequestClient and hands the result to a
 * WidgetInfoCallback, optionally preloading the listed widget packages afterwards. A config switch
 * gates the whole request, and when it is off the callback fails at once. On success the raw array
 * reaches the caller first. For preload requests it is then converted to TRWidgetInfo objects on a
 * background executor and passed to WidgetPackagePreloader.
 */
package com.alibaba.triver.cannal_engine.widgetInfo;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.request.RequestCallback;

import app.widget.WidgetConfig;

import preload.WidgetPackagePreloader;

import java.io.Serializable;
import java.util.List;

public class TRWidgetInfoGetterImpl implements TRWidgetInfoGetter, Serializable {
    @Override
    public void request(JSONObject extMap, Boolean isPreload, @NonNull WidgetInfoCallback callback) {
        // No request client is built when the switch is off; the caller gets code
        // REQ_SWITCH_CLOSED with an empty result string.
        if (!WidgetConfig.enableAggregatedWidgetInfo()){
            callback.onFailure("REQ_SWITCH_CLOSED", "未命中放量开关", "");
            return;
        }
        RequestCallback<JSONArray, JSONObject> requestCallback = new RequestCallback<JSONArray, JSONObject>() {
            @Override
            public void onSuccess(final JSONArray data) {
                callback.onSuccess(data);
                // The caller is notified before any preload work, so a null array or a non-preload
                // request ends here with only that callback.
                if (data == null || !isPreload) {
                    return;
                }
                // Parsing and preloading run on the NORMAL executor, off the thread that delivered
                // the response.
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NORMAL).execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The array is written back to JSON text and parsed again to get a
                            // typed TRWidgetInfo list.
                            List<TRWidgetInfo> trWidgetInfos = JSON.parseArray(data.toJSONString(), TRWidgetInfo.class);
                            WidgetPackagePreloader.getInstance().preloadPackages(trWidgetInfos);
                        } catch (Exception e) {
                            // Errors are only logged; the caller has already received success and
                            // is not told about preload failures.
                            RVLogger.e("TRWidgetInfoGetter", e);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg, JSONObject result) {
                // String.valueOf turns a null failure body into the text "null". Since
                // parseErrorResponse always returns null, that is the usual value.
                callback.onFailure(code, msg, String.valueOf(result));
            }
        };
        WidgetInfoRequestClient.WidgetInfoRequestParams param = new WidgetInfoRequestClient.WidgetInfoRequestParams(extMap);
        WidgetInfoRequestClient client = new WidgetInfoRequestClient(param, requestCallback);
        client.executeAysnc();
    }

    /**
     * Defaults isPreload to false, so only the callback is invoked.
     */
    @Override
    public void request(JSONObject extMap, WidgetInfoCallback callback) {
        request(extMap, false, callback);
    }
}
