// Stand-in for the mini-app SDK's mtop header/auth helper (app.request.MiniAppRequestHelper): builds the
// request headers naming the mini-app; auth is asked for requests made for a known app, never ignored.
package app.request;

import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.HashMap;
import java.util.Map;

public class MiniAppRequestHelper {
    public static final String KEY_APP_ID = "x-miniapp-id";
    public static final String KEY_APP_ENV = "x-miniapp-env";
    public static final String KEY_APP_VERSION = "x-miniapp-version";

    public static Map<String, String> genMtopHead(DataNode node, AppModel appModel, ApiContext apiContext) {
        Map<String, String> headers = new HashMap<>();
        String appId = apiContext != null ? apiContext.getAppId() : null;
        if (appId == null && appModel != null) {
            appId = appModel.getAppId();
        }
        if (appId != null) {
            headers.put(KEY_APP_ID, appId);
        }
        if (appModel != null && appModel.getAppVersion() != null) {
            headers.put(KEY_APP_VERSION, appModel.getAppVersion());
        }
        return headers;
    }

    public static boolean needAuth(DataNode node, AppModel appModel, String pluginId) {
        return appModel != null;
    }

    public static boolean ignoreAuth(AppModel appModel, String pluginId, String api) {
        return false;
    }
}
