/*
 * Sends a Canvas statistics event to the app monitor proxy, carrying the widget type, the start
 * URL and the mini app id. The App comes from the caller or is found by walking from a Weex
 * instance to its render, page and app.
 */
package app.widget2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.taobao.weex.WXSDKInstance;

import weex.WeexRenderBridge;

public final class FCanvasWidgetApm {

    public static void commitWidgetApm(App app, int type) {
        try {
            // A null app still produces an event, with unknown as the URL and app id.
            String url = app == null ? "unknown" : app.getStartParams().getString("ori_url", "unknown");
            String miniAppId = app == null ? "unknown" : app.getAppId();

            JSONObject arg = new JSONObject();
            arg.put("OS", "Android");
            arg.put("widgetType", String.valueOf(type));
            arg.put("widgetUrl", url);
            arg.put("miniAppId", miniAppId);
            arg.put("isWidget", "1");


            RVProxy.get(IGarberoAppMonitorProxy.class).trackStat("Garbero", "Canvas", arg, new JSONObject());

            RVLogger.d("FCanvasWidgetAPMUtils", "commit FCanvas Widget apm info success...");
        } catch (Throwable t) {
            RVLogger.e("FCanvasWidgetAPMUtils", "unexpected error when execute FCanvasWidgetAPMUtils#commit function",t);
        }
    }

    /**
     * A null instance skips the report entirely, unlike a null app given to commitWidgetApm.
     */
    public static void commitWidgetApmFor(WXSDKInstance instance, int type) {
        if (instance == null) {
            return;
        }

        App app = getAppFromInstance(instance);
        commitWidgetApm(app, type);
    }

    /**
     * Returns null when the instance has no render or the render has no page. The page object is
     * cast to Page before its app is read.
     */
    @Nullable
    public static App getAppFromInstance(@NonNull WXSDKInstance instance) {
        Render render = WeexRenderBridge.getRenderFromWeexInstance(instance);
        if (render == null) {
            return null;
        }
        Page page = (Page) render.getPage();
        if (page == null) {
            return null;
        }
        return page.getApp();
    }
}
