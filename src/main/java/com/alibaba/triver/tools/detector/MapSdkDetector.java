/*
 * Probes for map support only by name lookup: Class.forName loads and initializes each class but
 * creates no instance. The first failed lookup sets FAIL_EMPTY with a message naming that piece
 * and returns; otherwise SUCCESS is set. getResult labels the outcome OPTIONSDK, unlike the core
 * SDK checks.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * Checks three classes in order and reports the first missing one: the garbero map wrapper, AMap,
 * then NearbySearch.
 */
public class MapSdkDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // The loaded Class is discarded; only whether the lookup throws matters.
            Class clazz = Class.forName("com.alibaba.triver.map.wrap.EmbedMapViewWrap");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "garbero_map未接入";
            return;
        }

        try {
            Class clazz = Class.forName("com.amap.api.maps.AMap");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "3dmap未接入";
            return;
        }

        try {
            Class clazz = Class.forName("com.amap.api.services.nearby.NearbySearch");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "search未接入";
            return;
        }
        // Reached only when all three lookups succeed.
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "map组件能力";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
