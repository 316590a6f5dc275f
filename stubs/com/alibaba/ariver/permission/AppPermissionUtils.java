// Stand-in for the mini-app container's permission helper (com.alibaba.ariver.permission): an app
// that comes with a permission model is a third-party app.
package com.alibaba.ariver.permission;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.models.AppModel;

public class AppPermissionUtils {

    public static boolean isThirdPartyApp(App app) {
        AppModel appModel = app == null ? null : app.getData(AppModel.class);
        return appModel != null && appModel.getPermissionModel() != null;
    }
}
