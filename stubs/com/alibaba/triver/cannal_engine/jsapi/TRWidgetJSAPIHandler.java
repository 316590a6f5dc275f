// Stand-in for the widget engine's first-generation JS API module (com.alibaba.triver.cannal_engine.jsapi.TRWidgetJSAPIHandler):
// only its API result monitoring, which goes to the app monitor proxy (the log).
package com.alibaba.triver.cannal_engine.jsapi;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.taobao.weex.common.WXModule;

public class TRWidgetJSAPIHandler extends WXModule {
    public static void monitorAPIFail(Page page, String api, String errorCode, String errorMsg, JSONObject params) {
        RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "WidgetAPI", errorCode, errorMsg,
                api + " " + appIdOf(page) + " " + params);
    }

    public static void monitorAPISuccess(Page page, String api, JSONObject params) {
        RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "WidgetAPI", null, null,
                api + " " + appIdOf(page) + " " + params);
    }

    private static String appIdOf(Page page) {
        return page != null && page.getApp() != null ? page.getApp().getAppId() : null;
    }
}
