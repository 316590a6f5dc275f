/*
 * Holds smooth-switch counters and flattens them into a name-to-double map, with any extra
 * statistics added after the two fixed keys.
 */
package com.alibaba.motu.videoplayermonitor.smoothswitch;

import java.util.HashMap;
import java.util.Map;

public class SmoothSwitchStats {
    public double smoothSwitchSuccess;
    public double smoothSwitchCounts;
    public Map<String, Double> extStatisticsData = null;

    public Map<String, Double> toMap() {
        Map<String, Double> map = new HashMap<String, Double>();

        map.put("smoothSwitchSuccess", smoothSwitchSuccess);
        map.put("smoothSwitchCounts", smoothSwitchCounts);

        // Extras go in last, so an extra key such as smoothSwitchCounts overrides the field value;
        // a null or empty map adds nothing.
        if (extStatisticsData != null && extStatisticsData.size() > 0) {
            map.putAll(extStatisticsData);
        }

        return map;
    }
}
