package util.jsapi;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

/**
 * Names of JSAPI calls for tool configs: an HTTP JSAPI is named with its URL
 * ("httpRequest_<url>"), any other by its JSAPI name.
 */
public class NativeCallUtils {

    public static boolean isHttpJsApi(NativeCallContext context) {
        if (context == null) {
            return false;
        }
        String name = context.getName();
        return "httpRequest".equals(name) || "request".equals(name);
    }

    public static String generateUniqueJsApiName(NativeCallContext context) {
        String name = context.getName();
        if (isHttpJsApi(context)) {
            JSONObject params = context.getParams();
            String url = params != null ? params.getString("url") : null;
            return name + "_" + url;
        }
        return name;
    }

    /** A call the mini app's worker script made (the engine marks its source "fromWorker"). */
    public static boolean callFromWorker(NativeCallContext context) {
        return context != null && "fromWorker".equals(context.getSource());
    }

    /** A user-experience (UEP) event the page reports through the bridge. */
    public static boolean isUEPEvent(NativeCallContext context) {
        return context != null && "uep".equalsIgnoreCase(context.getSource());
    }
}
