/*
 * Request client for the distribution check call used by DestributionChecker.
 * DistributionCheckParam carries the app id, scene id, order id and business info, fixes the API
 * name and version, and flattens them into a map. parseResponse turns the response bytes into a
 * JSON object and returns only its "data" member; error bodies are never parsed.
 */
package com.alibaba.triver.request.destribution;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.request.RequestParams;

import app.request.RequestClient;

import java.util.HashMap;
import java.util.Map;

public class DistributionCheckClient extends RequestClient<DistributionCheckClient.DistributionCheckParam, JSONObject, JSONObject> {
    @Override
    public JSONObject parseResponse(byte[] result) {
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(result, JSONObject.class);
            return jsonObject.getJSONObject("data");
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero:GarberoInit", "json parse error", e);
        }
        return null;
    }

    @Override
    public JSONObject parseErrorResponse(byte[] result) {
        // Error bodies always parse to null, so callers see no error details.
        return null;
    }

    public static class DistributionCheckParam extends RequestParams {
        private Long mDistributionOrderId;
        private Long mDistributionSceneId;
        private String mMiniBusinessInfo;

        /**
         * Scene and order ids are boxed Longs and may be null; page data is passed through to
         * RequestParams unchanged.
         */
        public DistributionCheckParam(String appId, Bundle pageData, Long distributionSceneId, Long distributionOrderId, String miniBusinessInfo) {
            super(appId, pageData);
            this.mDistributionOrderId = distributionOrderId;
            this.mDistributionSceneId = distributionSceneId;
            this.mMiniBusinessInfo = miniBusinessInfo;
            this.api = "mtop.taobao.miniapp.distribution.check";
            this.version = "1.0";
        }

        @Override
        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("distributionOrderId", mDistributionOrderId);
            map.put("distributionSceneId", mDistributionSceneId);
            map.put("miniBusinessInfo", mMiniBusinessInfo);
            map.put("miniAppId", this.getAppId());
            return map;
        }
    }
}
