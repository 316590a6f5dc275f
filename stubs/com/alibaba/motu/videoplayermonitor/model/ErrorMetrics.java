// Stand-in for the playback monitor SDK's error dimensions (com.alibaba.motu.videoplayermonitor.model.ErrorMetrics).
package com.alibaba.motu.videoplayermonitor.model;

import java.util.HashMap;
import java.util.Map;

public class ErrorMetrics {
    public String errorCode;
    public String errorMsg;
    public Map<String, String> extDimensions;
    public Map<String, String> errorInfo;

    public Map<String, String> toBaseMap() {
        return extDimensions == null ? new HashMap<>() : new HashMap<>(extDimensions);
    }

    public Map<String, String> toErrorInfoMap() {
        return errorInfo;
    }
}
