/*
 * Exposes the inherited base metrics as a map by delegating toMap to toBaseMap.
 */
package com.alibaba.motu.videoplayermonitor.stats;

import com.alibaba.motu.videoplayermonitor.model.BaseMetrics;

import java.util.Map;

public class NetworkStats extends BaseMetrics {
    public Map<String, Double> toMap() {
        return toBaseMap();
    }
}
