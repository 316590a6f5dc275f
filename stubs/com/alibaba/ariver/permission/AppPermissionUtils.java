// Stand-in for the mini-app container's permission helper (com.alibaba.ariver.permission): an app
// that comes with a permission model is a third-party app; requests of a third-party app carry the ISV
// header, and a named site is sent with a request's data.
package com.alibaba.ariver.permission;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.resource.api.models.AppModel;

public class AppPermissionUtils {

    public static boolean isThirdPartyApp(App app) {
        AppModel appModel = app == null ? null : app.getData(AppModel.class);
        return appModel != null && appModel.getPermissionModel() != null;
    }

    public static void addSiteParams(SendMtopParams params, AppModel appModel, String site) {
        if (params != null && site != null && !site.isEmpty()) {
            params.addData("site", site);
        }
    }

    public static boolean isAddISVHeader(App app, String site, String pluginId, String api) {
        return isThirdPartyApp(app);
    }
}
