/*
 * Holds a map's parameters in one shared JSONObject, keyed by the constants below, and changes it
 * under this object's lock. Callers put single keys, merge a map, or pass a whole update to
 * wrapData, which replaces or merges depending on the optimize flag. Both sync overloads hand the
 * same params object to ColorUtils.sync along with an overview object and attribute names.
 */
package com.alibaba.talrenor.commonability.map.app.core;

import com.alibaba.fastjson.JSONObject;

import com.taobao.kepler.utils.ColorUtils;

import java.util.Map;

/**
 * 数据的动态更新管理
 */
public class MapConfig {

    /** 设置 */
    public static final String KEY_SETTING = "setting";
    /** marker列表 */
    public static final String KEY_MARKERS = "markers";
    /** marker聚合信息 */
    public static final String KEY_MARKER_CLUSTER = "markerCluster";
    /** polyline覆盖物配置 */
    public static final String KEY_POLYLINE = "polyline";
    /** polygon覆盖物配置 */
    public static final String KEY_POLYGON = "polygon";
    /** panels覆盖物配置 */
    public static final String KEY_PANELS = "panels";
    public static final String KEY_SKEW_ANIM = "skewAnim";
    /** 纬度值 */
    public static final String KEY_LATITUDE = "latitude";
    /** 经度值 */
    public static final String KEY_LONGITUDE = "longitude";
    /** 缩放系数 */
    public static final String KEY_SCALE = "scale";
    /** 倾斜系数 */
    public static final String KEY_SKEW = "skew";
    /** 旋转角度 */
    public static final String KEY_ROTATE = "rotate";
    /** 最大缩放系数 */
    public static final String KEY_MAX_SCALE = "max-scale";
    /** 最小缩放系数 */
    public static final String KEY_MIN_SCALE = "min-scale";
    /** 定位点坐标 */
    public static final String KEY_LOCATION_MARKER = "locationMarker";
    /** 限定对点的范围 */
    public static final String KEY_INCLUDE_POINTS = "include-points";
    /** 是否显示自身 */
    public static final String KEY_SHOW_LOCATION = "show-location";
    /** 是否是卫星地图 */
    public static final String KEY_ENABLE_SATELLITE = "enable-satellite";
    /** 地图样式 */
    public static final String KEY_MAP_TYPE = "map-type";
    /** 地图可视区域范围限制 */
    public static final String KEY_LIMIT_REGION = "limit-region";
    /** KEY_INCLUDE_POINTS使用的参数，表示边框padding值 */
    public static final String KEY_INCLUDE_PADDING = "include-padding";
    /** 是否进行上下文合并操作 */
    public static final String KEY_OPTIMIZE = "optimize";
    public static final String KEY_CUSTOM_MAP_STYLE = "custom-map-style";
    public static final String KEY_CUSTOM_MAP_STYLE_OVERSEA_SRC = "customMapStyleOverseaSrc";
    public static final String KEY_CUSTOM_MAP_STYLE_ID = "customMapStyleId";
    public static final String KEY_CUSTOM_MAP_STYLE_SRC = "customMapStyleSrc";
    public static final String KEY_CUSTOM_TEXTURE_SRC = "customTextureSrc";
    /**
     * Public and mutable; every synchronized method works on this one instance.
     */
    public JSONObject params = new JSONObject();

    public synchronized void put(String key, Object value) {
        params.put(key, value);
    }

    public synchronized void putAll(Map<? extends String, ? extends Object> map) {
        params.putAll(map);
    }

    public synchronized boolean sync(JSONObject overview, String[] attribute) {
        return ColorUtils.sync(params, overview, attribute);
    }

    /**
     * 合并参数
     * @param data 数据
     * @return 参数
     */
    public synchronized JSONObject wrapData(JSONObject data) {
        if (data == null) {
            return null;
        }
        // A missing or false optimize flag makes the update replace everything: with params
        // {scale:10} and data {rotate:30}, the result is {rotate:30}, while with optimize true it
        // is {scale:10, rotate:30}.
        if (!data.getBooleanValue(KEY_OPTIMIZE)) {
            params.clear();
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            final String key = entry.getKey();
            // The flag only steers the merge and is never stored in params.
            if (KEY_OPTIMIZE.equals(key)) {
                continue;
            }
            params.put(key, entry.getValue());
        }
        // The live params object is returned, so later puts show through to whoever kept this
        // reference.
        return params;
    }

    /**
     * Single-attribute form of the array overload above, under the same lock.
     */
    public synchronized boolean sync(JSONObject overview, String attribute) {
        return ColorUtils.sync(params, overview, attribute);
    }

    /**
     * Reads without the lock and returns the live object, so changes made through it bypass the
     * synchronization the other methods use.
     */
    public JSONObject getData() {
        return params;
    }

}
