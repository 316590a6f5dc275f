/*
 * Holds play-slice counters and flattens them into a name-to-double map, with any extra statistics
 * added after the two fixed keys.
 */
package com.alibaba.motu.videoplayermonitor.playslice;

import java.util.HashMap;
import java.util.Map;

public class PlaySliceStats {
    public double playFluentSlices;
    public double playSlices;
    public Map<String, Double> extStatisticsData = null;


    public Map<String, Double> toMap() {
        Map<String, Double> map = new HashMap<String, Double>();

        map.put("playFluentSlices", playFluentSlices);
        map.put("playSlices", playSlices);

        // Extras are copied last, so an extra key named playSlices or playFluentSlices replaces
        // the field value; null or empty extras add nothing.
        if (extStatisticsData != null && extStatisticsData.size() > 0) {
            map.putAll(extStatisticsData);
        }

        return map;
    }
}
