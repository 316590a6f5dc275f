/*
 * Logs map messages through RVLogger and, when the container's debug tools are enabled, also
 * forwards each one to DebugToolsController as a debugLogger action. Each of the four level
 * methods writes to RVLogger first, then checks isEnabled, so the Bundle is built only when it
 * will be sent. The Bundle carries the numeric level, tag and message under the LEVEL, TAG and MSG
 * keys.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Bundle;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Log class with debug features.
 */
public class DebugLogController extends BaseController {

    public static final String KEY_LEVEL = "LEVEL";
    public static final String KEY_MESSAGE = "MSG";
    public static final String KEY_TAG = "TAG";

    /**
     * Numeric levels stored under KEY_LEVEL, ordered from least to most severe: debug 0, info 1,
     * warn 2, error 3.
     */
    public static final int LOG_LEVEL_DEBUG = 0;

    public static final int LOG_LEVEL_ERROR = 3;

    public static final int LOG_LEVEL_INFO = 1;

    public static final int LOG_LEVEL_WARN = 2;

    public static final String TAG = "Map";

    public static final String TAG_MAP_CONTEXT = "MapContext";

    public DebugLogController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    public void d(String tag, String message) {
        RVLogger.d(tag, message);

        // Reads the flag set in DebugToolsController.onCreate; before that call, or when onCreate
        // left debug off, only the RVLogger line runs.
        if (mapContainer.debugToolsController.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LEVEL, LOG_LEVEL_DEBUG);
            bundle.putString(KEY_TAG, tag);
            bundle.putString(KEY_MESSAGE, message);

            // sendDebugMessage wraps this bundle in a second one with the action type and a
            // timestamp, so the receiver finds LEVEL, TAG and MSG nested under actionParam.
            mapContainer.debugToolsController.sendDebugMessage(DebugToolsController.ACTION_DEBUG_LOGGER, bundle);
        }
    }

    public void e(String tag, String message) {
        RVLogger.e(tag, message);

        if (mapContainer.debugToolsController.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LEVEL, LOG_LEVEL_ERROR);
            bundle.putString(KEY_TAG, tag);
            bundle.putString(KEY_MESSAGE, message);

            mapContainer.debugToolsController.sendDebugMessage(DebugToolsController.ACTION_DEBUG_LOGGER, bundle);
        }
    }

    public void i(String tag, String message) {
        RVLogger.d(tag, message);

        if (mapContainer.debugToolsController.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LEVEL, LOG_LEVEL_INFO);
            bundle.putString(KEY_TAG, tag);
            bundle.putString(KEY_MESSAGE, message);

            mapContainer.debugToolsController.sendDebugMessage(DebugToolsController.ACTION_DEBUG_LOGGER, bundle);
        }
    }

    public void w(String tag, String message) {
        RVLogger.w(tag, message);

        if (mapContainer.debugToolsController.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LEVEL, LOG_LEVEL_WARN);
            bundle.putString(KEY_TAG, tag);
            bundle.putString(KEY_MESSAGE, message);

            mapContainer.debugToolsController.sendDebugMessage(DebugToolsController.ACTION_DEBUG_LOGGER, bundle);
        }
    }
}
