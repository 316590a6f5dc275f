// Stand-in for the dev-tools record of one JS API call's timing (com.alibaba.ariver.tools.core.jsapimonitor.JsApiPerformanceModel).
package com.alibaba.ariver.tools.core.jsapimonitor;

import com.alibaba.fastjson.JSONObject;

public class JsApiPerformanceModel {
    public String appId;
    public String callId;
    public String jsApiName;
    public String page;
    public long startCallTime;
    public String callMode;
    public long callbackTime;
    public JSONObject callParam;
    public JSONObject callResult;

    @Override
    public String toString() {
        return "JsApiPerformanceModel{appId=" + appId + ", callId=" + callId + ", jsApiName=" + jsApiName
                + ", page=" + page + ", startCallTime=" + startCallTime + ", callMode=" + callMode
                + ", callbackTime=" + callbackTime + ", callParam=" + callParam + ", callResult=" + callResult + "}";
    }

    public static class Builder {
        private final JsApiPerformanceModel model = new JsApiPerformanceModel();

        public Builder appId(String appId) { model.appId = appId; return this; }
        public Builder callId(String callId) { model.callId = callId; return this; }
        public Builder jsApiName(String jsApiName) { model.jsApiName = jsApiName; return this; }
        public Builder page(String page) { model.page = page; return this; }
        public Builder startCallTime(long startCallTime) { model.startCallTime = startCallTime; return this; }
        public Builder callMode(String callMode) { model.callMode = callMode; return this; }
        public Builder callbackTime(long callbackTime) { model.callbackTime = callbackTime; return this; }
        public Builder callParam(JSONObject callParam) { model.callParam = callParam; return this; }
        public Builder callResult(JSONObject callResult) { model.callResult = callResult; return this; }

        public JsApiPerformanceModel build() {
            return model;
        }
    }
}
