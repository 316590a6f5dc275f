/*
 * Sends two behavior tracking events through the RVMonitor proxy: one when authorization of a
 * given type is requested, and one when settings are opened. Both build a map with an event id, a
 * page name and an arg1 label. They attach the mini app id, plus the auth type for authorization,
 * as a JSON string under utparam-cnt. Both report against the app's active page. Any exception,
 * including one from a null app, is caught and logged at debug level, so a failed event never
 * propagates to the caller.
 */
package app.permission;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AuthTrackUtils {

    public static void trackGetAuthorize(App app, String authType) {
        try {
            // param1 is passed empty; all the event data goes in param2.
            HashMap<String, Object> param1 = new HashMap<>();

            Map<String, Object> param2 = new HashMap<>();
            param2.put("eventId", "2101");
            param2.put("pageName", "TRVTbApiPage");
            param2.put("arg1", "TRVAuthorize");

            JSONObject args = new JSONObject();
            Map<String, String> eventParam = new HashMap<>();
            eventParam.put("auth_type", authType);
            eventParam.put("miniapp_id", app.getAppId());
            // The event parameters are serialized to a string, so the monitor gets JSON text
            // nested inside the args object, not a nested object.
            args.put("utparam-cnt", JSON.toJSONString(eventParam));

            param2.put("args", args);

            RVMonitor monitor = RVProxy.get(RVMonitor.class);
            monitor.behavior(app.getActivePage(), "customAdvance", param1, param2, null);
        } catch (Exception e) {
            RVLogger.d("TalrenorPermission:AuthTrackUtils", "埋点:trackGetAuthorize异常");
        }
    }

    public static void trackOpenSetting(App app) {
        try {
            HashMap<String, Object> param1 = new HashMap<>();

            Map<String, Object> param2 = new HashMap<>();
            param2.put("eventId", "2101");
            param2.put("pageName", "TRVTbApiPage");
            param2.put("arg1", "TRVOpenSetting");

            JSONObject args = new JSONObject();
            Map<String, String> eventParam = new HashMap<>();
            eventParam.put("miniapp_id", app.getAppId());
            // Same payload as trackGetAuthorize, but without auth_type.
            args.put("utparam-cnt", JSON.toJSONString(eventParam));

            param2.put("args", args);

            RVMonitor monitor = RVProxy.get(RVMonitor.class);
            monitor.behavior(app.getActivePage(), "customAdvance", param1, param2, null);
        } catch (Exception e) {
            // The exception itself is dropped; only the tag and a fixed message are logged.
            RVLogger.d("TalrenorPermission:AuthTrackUtils", "埋点:trackOpenSetting");
        }
    }

}
