package app.utils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.fastjson.JSONObject;

/**
 * Describes the widget a page was opened from, for the "widget_ori" parameter of the next page.
 */
public class WidgetOriHelper {
    public static String getWidgetOriJSONStr(App app) {
        JSONObject ori = new JSONObject();
        ori.put("widget_id", app.getAppId());
        return ori.toJSONString();
    }
}
