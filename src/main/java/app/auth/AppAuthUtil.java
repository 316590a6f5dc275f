package app.auth;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Keys of the old-style authorization records: they are kept in the auth appkey's storage group,
 * under keys made for the signed-in user.
 */
public class AppAuthUtil {

    public static String getAuthAppkey(App app) {
        return auth.AppAuthUtil.getAuthAppkey(app);
    }

    public static String buildPermissionKey(App app, String key) {
        return auth.AppAuthUtil.buildPermissionKey(app, key);
    }

    /** Drops the stored old-style token of the app's user. */
    public static void clearLocalUserAuth(App app, AppModel appModel) {
        String authAppKey = getAuthAppkey(app);
        RVProxy.get(KVStorageProxy.class).remove(authAppKey, buildPermissionKey(app, authAppKey + "token"));
    }
}
