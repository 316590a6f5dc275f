/*
 * Serializable request body for the location report. extraInfos starts as an empty map, so entries
 * can be added without a null check.
 */
package com.ali.user.mobile.app.report;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceLocationVO implements Serializable {
    public String           apdId;
    public String           lbsInfo;
    public String           os;
    public String           source;
    public Map<String, String> extraInfos = new HashMap<>();  //扩展信息
}
