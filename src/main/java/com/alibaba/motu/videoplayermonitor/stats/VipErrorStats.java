/*
 * Flattens error metrics into one string map, putting base entries first, then error-info entries,
 * then the VIP error code and message when present.
 */
package com.alibaba.motu.videoplayermonitor.stats;

import com.alibaba.motu.videoplayermonitor.model.ErrorMetrics;

import java.util.Map;

public class VipErrorStats extends ErrorMetrics {

    public Map<String, String> toMap() {
        Map<String, String> map = toBaseMap();

        Map<String, String> errorInfoMap = toErrorInfoMap();
        if (errorInfoMap != null) {
            map.putAll(errorInfoMap);
        }

        // Later puts replace an earlier entry under the same key, and a null code or message adds
        // no key.
        if (errorCode != null) {
            map.put("VIPErrorCode", errorCode);
        }

        if (errorMsg != null) {
            map.put("VIPErrorMsg", errorMsg);
        }

        return map;
    }
}
