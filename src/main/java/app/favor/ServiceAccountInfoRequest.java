/*
 * Turns a reply body into a GetServiceAccountResult by reading the object nested at data.result
 * and mapping its fields onto that class. Each missing level gives null: empty bytes, an absent or
 * empty data, or an absent or empty result. Any exception from parsing or mapping is logged and
 * also gives null. Error bodies are never parsed.
 */
package app.favor;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.favor.GetServiceAccountInfoParam;
import com.alibaba.triver.kit.favor.GetServiceAccountResult;

import app.request.AsyncRequestClient;
import app.request.RequestCallback;

/**
 * 查询服务账号信息
 */
public class ServiceAccountInfoRequest extends AsyncRequestClient<GetServiceAccountInfoParam, GetServiceAccountResult, GetServiceAccountResult> {
    @Override
    public GetServiceAccountResult parseResponse(byte[] bytes) {
        // The catch covers JSON parsing and the object mapping, so a malformed body ends as a
        // logged null instead of an exception.
        try {
            if (bytes != null && bytes.length != 0) {
                JSONObject data = JSON.parseObject(new String(bytes)).getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    // The result object sits two levels deep, so a body shaped like data with an
                    // empty result object returns null here.
                    JSONObject result = data.getJSONObject("result");
                    if (result == null || result.isEmpty()) {
                        return null;
                    }

                    // Fields of result are copied onto a new GetServiceAccountResult by matching
                    // names.
                    return result.toJavaObject(GetServiceAccountResult.class);
                }

                return null;
            }

            return null;
        } catch (Exception e) {
            RVLogger.e("GetServiceAccountInfoCl", e);
            return null;
        }
    }

    @Override
    public GetServiceAccountResult parseErrorResponse(byte[] bytes) {
        return null;
    }

    public ServiceAccountInfoRequest(GetServiceAccountInfoParam requestParams,
                                     RequestCallback<GetServiceAccountResult, GetServiceAccountResult> callback) {
        super(requestParams, callback);
    }
}
