/*
 * Prefetches by wrapping a configured api name and data into a call to the fixed API
 * mtop.miniapp.cloud.invoke.top, version 1.0. init reads the api name and resolves placeholders in
 * the data. interceptPrefetch skips the call when the name is empty or a placeholder is
 * unresolved. doPrefetch sends the request synchronously through the inherited sendMtopRequest and
 * unwraps the nested payload into the result. The cache key uses the api name and data only.
 */
package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.cloud;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.GarberoDataPrefetchResult;
import com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.PlaceHolderHelper;

import java.nio.charset.Charset;

public class f_2 extends AbstractDataPrefetch {

    // api name
    public String h;
    // request data
    public JSONObject i;

    @Override
    public GarberoDataPrefetchResult doPrefetch() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apiName", h);
        // Missing data is sent as the string "{}". Present data is sent as its JSON text, not as a
        // nested object.
        if(i == null) {
            jsonObject.put("data", "{}");
        }else {
            jsonObject.put("data", i.toString());
        }

        JSONObject protocols = new JSONObject();
        protocols.put("Content-Type", "application/json");
        // The timestamp makes the protocols string differ on every call. It is not part of the
        // cache key.
        protocols.put("mc-timestamp", System.currentTimeMillis());
        jsonObject.put("protocols", protocols.toString());

        // The response is read right after this call, so the request completes before doPrefetch
        // continues.
        SendMtopResponse sendMtopResponse = sendMtopRequest(appModel, this.bundle, "mtop.miniapp.cloud.invoke.top", "1.0", jsonObject);

        GarberoDataPrefetchResult result = new GarberoDataPrefetchResult();
        if(sendMtopResponse != null) {
            // Success is copied even when the body cannot be parsed, in which case result.data
            // stays null.
            result.success = sendMtopResponse.success;
            if(result.success) {
                try {
                    if(sendMtopResponse.data != null && sendMtopResponse.data.length > 0) {
                        String responseData = new String(sendMtopResponse.data, Charset.forName("UTF-8"));
                        if(!TextUtils.isEmpty(responseData)) {
                            // The payload sits two levels deep: a body {"data":{"data":{...}}}
                            // yields the inner object, and a missing level leaves result.data
                            // null.
                            JSONObject data = JSON.parseObject(responseData);
                            if (data != null) {
                                data = data.getJSONObject("data");
                                if (data != null) {
                                    result.data = data.getJSONObject("data");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Top", e);
                }
            }
            // The error code and message are copied whether the call succeeded or not.
            result.errorCode = sendMtopResponse.errorCode;
            result.errorMsg = sendMtopResponse.errorMsg;
        }else {
            // A null response gets its own code, "-10000".
            result.success = false;
            result.errorCode = "-10000";
            result.errorMsg = "mtop response is null";
        }
        return result;
    }

    @Override
    public void init(JSONObject config, AppNode appNode, AppModel appModel, Bundle startParams) {
        super.init(config, appNode, appModel, startParams);
        if (config != null) {
            h = config.getString("api");
            i = PlaceHolderHelper.matchPlaceHolder(config.getJSONObject("data"), startParams, appModel, appNode);
        }
    }

    @Override
    public boolean interceptPrefetch() {
        if(TextUtils.isEmpty(h)) {
            RVLogger.d("TDataPrefetch.Top", "interceptPrefetch with api is null : " + h);
            return true;
        }
        if(PlaceHolderHelper.isPlaceHolderNotMatch(i)){
            RVLogger.d("TDataPrefetch.Top", "interceptPrefetch with place holder not match :data = " + i);
            return true;
        }
        return super.interceptPrefetch();
    }

    @Override
    public String getCacheKey() {
        // Two prefetches with the same api name and resolved data share a key.
        return PlaceHolderHelper.generateTOPKey(h, i);
    }
}
