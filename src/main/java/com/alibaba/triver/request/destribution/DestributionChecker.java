/*
 * Asks a backend check endpoint whether an app has distribution attribution and stores the answer
 * on the given DestributionModel. startCheck hands the work to the shared serial executor, which
 * calls the static runCheck, which calls check. check skips the request when the model already
 * holds details and is marked checked. Otherwise it sends a DistributionCheckClient request and
 * copies the scene id, detail array and each detail's "nativeApi" value onto the model. The
 * callback has only a success method and is called only on the skip path or after a successful
 * parse.
 */
package com.alibaba.triver.request.destribution;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.DestributionModel;

import app.request.RequestResult;

import java.util.ArrayList;
import java.util.List;

public class DestributionChecker {
    public interface DistributionCallback {
        void onSuccess();
    }

    /**
     * Static trampoline so the anonymous Runnable in startCheck can reach check on the outer
     * instance.
     */
    public static void runCheck(DestributionChecker checker, String appId, DestributionModel model, DistributionCallback callback) {
        checker.check(appId, model, callback);
    }

    public void startCheck(final String appId, final DestributionModel model, final DistributionCallback callback) {
        // Posting to the SERIAL executor keeps the blocking request off the caller's thread and
        // runs queued checks one after another.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.SERIAL).execute(new Runnable() {
            @Override
            public void run() {
                runCheck(DestributionChecker.this, appId, model, callback);
            }
        });
    }

    public final void check(String appId, DestributionModel model, final DistributionCallback callback) {
        // Both conditions are needed: a model marked checked whose details came back null is
        // requested again on the next call.
        if (model.attributionDetails != null && model.hasChecked) {
            callback.onSuccess();
            return;
        }

        DistributionCheckClient client = new DistributionCheckClient();
        DistributionCheckClient.DistributionCheckParam param = new DistributionCheckClient.DistributionCheckParam(appId, null, model.distributionSceneId, model.distributionOrderId, model.miniBusinessInfo);
        // execute runs synchronously here, which is why check is meant to be reached through
        // startCheck.
        RequestResult<JSONObject, JSONObject> result = client.execute(param);

        if (result.success && result.successData != null) {
            // Set before the null test below, so a response without "attributionDetails" still
            // marks the model checked, but the callback is not called on that path.
            model.hasChecked = true;
            JSONArray attributionDetails = result.successData.getJSONArray("attributionDetails");
            if (attributionDetails == null) {
                RVLogger.d("DestributionChecker", "attributionDetails is null");
                return;
            } else {
                model.attributionSceneId = result.successData.getString("attributionSceneId");
                model.attributionDetails = attributionDetails;
                List<String> businessEvent = new ArrayList<>();
                // Null entries are skipped; a non-null entry without "nativeApi" still adds a null
                // string, so businessEvent can hold nulls.
                for (int i = 0; i < attributionDetails.size(); i++) {
                    JSONObject item = attributionDetails.getJSONObject(i);
                    if (item != null) {
                        businessEvent.add(item.getString("nativeApi"));
                    }
                }
                model.businessEvent = businessEvent;
            }
            // A failed request or an empty success payload falls through without calling the
            // callback.
            callback.onSuccess();
        }


    }
}
