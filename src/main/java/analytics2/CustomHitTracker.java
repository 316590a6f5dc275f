/*
 * Sends one custom analytics hit through the UT default tracker. The hit carries a fixed page
 * value, the event id under a reserved property key, and any extra properties the caller passes.
 */
package analytics2;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;

public class CustomHitTracker {

    public static void statCustom(String eventName, String eventId, Map<String, String> params) {
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder(eventName);        //事件中类型
        customHitBuilder.setEventPage("Tixel");             //统计中的页面定义
        customHitBuilder.setProperty("_field_arg2", eventId);    //统计中的事件定义
        // A null map still sends the hit, carrying only the page and the event id.
        if (params != null) {
            customHitBuilder.setProperties(params);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());
    }
}
