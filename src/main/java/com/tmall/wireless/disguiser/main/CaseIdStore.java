/*
 * Keeps the mock tool's per-run settings in static fields, so every caller in the process shares
 * one copy until the next setter call replaces it. Values are stored exactly as handed in, with no
 * parsing or checks, and switches such as the record or upload flags stay the strings they were
 * given.
 */
package com.tmall.wireless.disguiser.main;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * What the mock tool's screens were told for the current test run: the case, the device and user,
 * and the mock, record and upload switches the network side reads.
 */
public class CaseIdStore {
    private static String currentCaseId;
    /**
     * Starts as "unknown" so getDeviceId is non-null before setDeviceId is called;
     * setDeviceId(null) later makes it return null.
     */
    private static String deviceId = "unknown";
    private static String userId;
    private static String atsTaskId;
    private static String enableResourceUpload;
    private static boolean needUpload;
    private static String needHeader;
    private static String needHeaders;
    private static String needMockApi;
    private static String mockId;
    private static String mockUrl;
    private static String remoteUrl;
    private static String limitMtops;
    private static String openMtopRecord;
    private static Set<String> mtopSet;
    /**
     * Starts as an empty map, so getMockApiMap is non-null until setMockApiMap is given null.
     * getMockApiMap hands out this same instance, so entries added through it are seen by every
     * later reader.
     */
    private static Map<String, JSONObject> mockApiMap = new HashMap<>();

    public static String getCurrentCaseId() { return currentCaseId; }
    public static void setCurrentCaseId(String id) { currentCaseId = id; }
    public static String getDeviceId() { return deviceId; }
    public static void setDeviceId(String id) { deviceId = id; }
    public static String getUserId() { return userId; }
    public static void setAtsTaskId(String id) { atsTaskId = id; }
    public static void setEnableResourceUpload(String enable) { enableResourceUpload = enable; }
    public static void setNeedUpload(boolean need) { needUpload = need; }
    public static void setNeedHeader(String header) { needHeader = header; }
    public static void setNeedHeaders(String headers) { needHeaders = headers; }
    public static void setNeedMockApi(String api) { needMockApi = api; }
    public static void setMockId(String id) { mockId = id; }
    public static void setMockUrl(String url) { mockUrl = url; }
    public static void setRemoteUrl(String url) { remoteUrl = url; }
    public static void setLimitMtops(String mtops) { limitMtops = mtops; }
    public static String getOpenMtopRecord() { return openMtopRecord; }
    public static void setOpenMtopRecord(String open) { openMtopRecord = open; }
    public static void setMtopSet(Set<String> set) { mtopSet = set; }
    public static Map<String, JSONObject> getMockApiMap() { return mockApiMap; }
    /**
     * Replaces the reference instead of copying entries, so the caller's map becomes the shared
     * one.
     */
    public static void setMockApiMap(Map<String, JSONObject> map) { mockApiMap = map; }
}
