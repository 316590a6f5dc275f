package environment;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import widget.WidgetUtils;

/**
 * What a widget's script is told about where it runs: the navigator of the main context and the
 * environment (host, device, the widget's app and scene) of each widget instance.
 */
public class WidgetEnvironmentUtils {

    /** A preview launch: the widget's scene params say isPreview "1". */
    public static boolean isPreview(App app) {
        if (app == null || app.getStartParams() == null) {
            return false;
        }
        return WidgetUtils.isPreview(app.getStartParams().getString("widgetSceneParams"));
    }

    /** Script that sets the main context's navigator from the engine's environment. */
    public static String generateNavigator() {
        return "var navigator = " + JSON.toJSONString(WidgetUtils.assembleEnvConfig()) + ";";
    }

    public static byte[] generateNavigatorBytes() {
        return generateNavigator().getBytes(StandardCharsets.UTF_8);
    }

    public static JSONObject getWidgetAppInfo(Page page) {
        JSONObject appInfo = new JSONObject();
        App app = page == null ? null : page.getApp();
        if (app != null) {
            appInfo.put("appId", app.getAppId());
        }
        return appInfo;
    }

    public static JSONObject getWidgetEnvironment(Page page) {
        JSONObject env = new JSONObject();
        for (Map.Entry<String, String> entry : WidgetUtils.assembleEnvConfig().entrySet()) {
            env.put(entry.getKey(), entry.getValue());
        }
        App app = page == null ? null : page.getApp();
        if (app != null && app.getStartParams() != null) {
            String sceneParams = app.getStartParams().getString("widgetSceneParams");
            if (sceneParams != null) {
                env.put("sceneParams", sceneParams);
            }
        }
        return env;
    }

    /** Script that hands the page's widget its app info and environment. */
    public static String getInvokeWidgetEnvironmentJs(Page page) {
        return "var __appInfo = " + getWidgetAppInfo(page).toJSONString() + ";\n"
                + "var __widgetEnvironment = " + getWidgetEnvironment(page).toJSONString() + ";";
    }

    public static byte[] getInvokeWidgetEnvironmentBytes(Page page) {
        return getInvokeWidgetEnvironmentJs(page).getBytes(StandardCharsets.UTF_8);
    }
}
