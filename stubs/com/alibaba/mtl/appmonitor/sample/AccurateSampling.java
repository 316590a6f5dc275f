// Stand-in for the AppMonitor SDK's dimension-exact rule (com.alibaba.mtl.appmonitor.sample.AccurateSampling):
// applies only when every configured dimension value matches the event's; otherwise it has no say (null).
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

class AccurateSampling extends AbstractSampling<JSONObject> {
    private final Map<String, String> dimensionValues = new HashMap<>();

    AccurateSampling(int sampling) {
        super(sampling);
    }

    public Boolean isSampled(int samplingSeed, Map<String, String> values) {
        if (dimensionValues.isEmpty() || values == null) {
            return null;
        }
        for (Map.Entry<String, String> e : dimensionValues.entrySet()) {
            if (!e.getValue().equals(values.get(e.getKey()))) {
                return null;
            }
        }
        return checkSelfSampling(samplingSeed);
    }

    @Override
    public void updateSamplingConfig(JSONObject config) {
        updateSelfSampling(config);
        JSONObject dims = config.getJSONObject("dimensionValues");
        if (dims != null) {
            for (String key : dims.keySet()) {
                dimensionValues.put(key, dims.getString(key));
            }
        }
    }
}
