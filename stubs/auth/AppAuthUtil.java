// Stand-in for the mini-app permission module's key helpers (auth.AppAuthUtil): authorization
// records are stored under the app's key and the signed-in user.
package auth;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.resource.api.models.AppModel;

public class AppAuthUtil {

    /** The app key of the app's package info, or its app id when it has none. */
    public static String getAuthAppkey(App app) {
        if (app == null) {
            return null;
        }
        String appKey = getAuthAppkey(app.getData(AppModel.class));
        return appKey != null ? appKey : app.getAppId();
    }

    public static String getAuthAppkey(AppModel appModel) {
        if (appModel == null || appModel.getAppInfoModel() == null) {
            return null;
        }
        String appKey = appModel.getAppInfoModel().getAppKey();
        return appKey != null ? appKey : appModel.getAppInfoModel().getAppId();
    }

    /** The storage key of an entry for the signed-in user of the app. */
    public static String buildPermissionKey(App app, String key) {
        String userId = app == null ? null : RVProxy.get(RVAccountService.class).getUserId(app);
        return userId + "_" + key;
    }

    public static String buildPermissionKey(App app, String appId, String scope) {
        return buildPermissionKey(app, appId + "_" + scope);
    }
}
