/*
 * Copies every launch-monitor entry of an app into a fresh JSON object, keys and values unchanged;
 * a null app or an app with no LaunchMonitorData yields an empty object, never null.
 */
package utils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;

import java.util.Map;

/**
 * A widget app's launch points and extras, as one JSON object.
 */
public class WidgetMonitorUtils {
    public static JSONObject getWidgetMonitorData(App app) {
        JSONObject data = new JSONObject();
        LaunchMonitorData monitorData = app == null ? null : app.getData(LaunchMonitorData.class);
        if (monitorData != null) {
            for (Map.Entry<String, String> entry : monitorData.getData().entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        }
        return data;
    }
}
