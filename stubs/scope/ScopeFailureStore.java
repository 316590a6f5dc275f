// Stand-in for the mini-app permission module's refused-scope record (scope.ScopeFailureStore):
// the scopes the user refused, per app and user, kept in the container's key-value storage.
package scope;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.fastjson.JSON;

import java.util.List;

import auth.AppAuthUtil;

public class ScopeFailureStore {
    private static final String KEY_FAILURES = "scopeFailureList";
    private static final String KEY_CLOSE_FAILURE = "closeAuthFailure";

    /** The stored refused scopes, or null when none were stored. */
    public static List<String> getScopedFailureList(App app) {
        String value = RVProxy.get(KVStorageProxy.class).getString(AppAuthUtil.getAuthAppkey(app),
                AppAuthUtil.buildPermissionKey(app, KEY_FAILURES));
        return value == null ? null : JSON.parseArray(value, String.class);
    }

    public static void saveScopedFailureList(App app, List<String> scopes) {
        RVProxy.get(KVStorageProxy.class).putString(AppAuthUtil.getAuthAppkey(app),
                AppAuthUtil.buildPermissionKey(app, KEY_FAILURES), JSON.toJSONString(scopes));
    }

    /** True when the app's start params turn refused-scope handling off. */
    public static boolean getCloseAuthFailure(App app) {
        return app != null && app.getStartParams() != null
                && "true".equals(app.getStartParams().getString(KEY_CLOSE_FAILURE));
    }
}
