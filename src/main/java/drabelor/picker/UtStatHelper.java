/*
 * Sends analytics events through the UTAnalytics default tracker, adding the common business
 * fields from DrabelorParams to every event built with statCommon. Clicks, exposures and page
 * views all funnel into sendEvent with the fixed event ids 2101, 2201 and 2001. statError and
 * custom build their own hits with id 19999.
 */
package drabelor.picker;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.util.TPUTUtil;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UtStatHelper {

    /**
     * 埋点
     */
    public static void sendEvent(String page, String arg1, String id, Map<String, String> args, DrabelorParams params) {
        // arg1 names the event and is also copied into the _field_arg1 property alongside the
        // event id.
        UTHitBuilders.UTCustomHitBuilder custom = new UTHitBuilders.UTCustomHitBuilder(arg1);
        custom.setEventPage(page);
        custom.setProperty("_field_event_id", id);
        custom.setProperty("_field_arg1", arg1);
        Map<String, String> userArgs = statCommon(args, params);
        custom.setProperties(userArgs);
        UTAnalytics.getInstance().getDefaultTracker().send(custom.build());
    }

    public static Map<String, String> statCommon(Map<String, String> userArgs, DrabelorParams params) {
        // Params fields are written first and user arguments after, so a user key such as biz_code
        // overrides the params value; with null params only the user arguments remain.
        Map<String, String> map = new TPUTUtil.CommonMap<>();
        if (params != null) {
            map.put("biz_line", params.bizLine);
            map.put("biz_scene", params.bizScene);
            map.put("biz_code", params.bizCode);
            map.put("is_new_ui", params.isNewUI ? "1" : "0");
            map.put("session_id", params.umiMissionId);
        }
        if (userArgs != null) {
            map.putAll(userArgs);
        }
        return map;
    }

    public static void statClick(String page, String arg1, String key, String value, DrabelorParams params) {
        Map<String,String> args = new HashMap<>();
        args.put(key,value);
        statClick(page, arg1,args,params);
    }

    public static void statClick(String page, String arg1, DrabelorParams params) {
        statClick(page, arg1,null,params);
    }

    public static void statClick(String page, String arg1, Map<String, String> args, DrabelorParams params) {
        sendEvent(page, arg1, "2101", args, params);
    }

    public static void statStartup(Uri data, DrabelorParams params) {
        Map<String, String> args = new HashMap<>();
        if (data != null) {
            // Every query parameter is copied; for a repeated key getQueryParameter returns only
            // its first value.
            Set<String> queryKeys = data.getQueryParameterNames();
            for (String key : queryKeys) {
                args.put(key, data.getQueryParameter(key));
            }
            // bizcode 复制为 biz_code
            if (args.containsKey("bizcode")) {
                args.put("biz_code", args.get("bizcode"));
            }
        }
        // A null URI still sends the startup click, with only the common fields.
        statClick("DrabeLorSDK", "start_up", args, params);
    }

    public static void statExpo(String page, String arg1, Map<String, String> args, DrabelorParams params) {
        sendEvent(page, arg1, "2201", args, params);
    }

    public static void statExpo(String page, String arg1, DrabelorParams params) {
        sendEvent(page, arg1, "2201", null, params);
    }

    public static void statPage(String page, String spmc, DrabelorParams params) {
        statPage(page, spmc, null, params);
    }

    public static void statError(String arg1, String message, DrabelorParams params) {
        UTHitBuilders.UTCustomHitBuilder custom = new UTHitBuilders.UTCustomHitBuilder(arg1);
        custom.setEventPage("DrabeLorSDK");
        Map<String, String> userArgs = statCommon(null, params);
        // The error message is put into the map returned by statCommon, and the event id is set
        // after the properties.
        userArgs.put("error", message);
        custom.setProperties(userArgs);
        custom.setProperty("_field_event_id", "19999");
        UTAnalytics.getInstance().getDefaultTracker().send(custom.build());
    }

    public static void statPage(String page, String spmc, Map<String, String> args, DrabelorParams params) {
        // A caller's non-null map is modified in place when spm-cnt is added.
        if (args == null) {
            args = new HashMap<>();
        }
        if (!TextUtils.isEmpty(spmc)) {
            args.put("spm-cnt", spmc);
        }
        // Page views always use show as arg1.
        sendEvent(page, "show", "2001", args, params);
    }

    public static void custom(String arg1, HashMap<String, String> args) {
        // Uses the plain hit builder with a fixed page instead of sendEvent, so no common business
        // fields are attached.
        UTHitBuilders.UTHitBuilder custom = new UTHitBuilders.UTHitBuilder();
        custom.setProperty("_field_page", "Tixel");
        custom.setProperty("_field_arg1", arg1);
        custom.setProperty("_field_event_id", "19999");
        if (args != null) {
            custom.setProperties(args);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(custom.build());

    }
}
