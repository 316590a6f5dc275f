// Stand-in for the playback monitor SDK's measures base (com.alibaba.motu.videoplayermonitor.model.BaseMetrics):
// the common measures (extMeasures) as a new map.
package com.alibaba.motu.videoplayermonitor.model;

import java.util.HashMap;
import java.util.Map;

public class BaseMetrics {
    public Map<String, Double> extMeasures;

    public Map<String, Double> toBaseMap() {
        return extMeasures == null ? new HashMap<>() : new HashMap<>(extMeasures);
    }
}
