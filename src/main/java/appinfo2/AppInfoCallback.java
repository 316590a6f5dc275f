/*
 * Callback for an app-info lookup: onError receives a code, a message and JSON details, and
 * onSuccess receives the AppModel together with an AppInfoStrategy.
 */
package appinfo2;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.appinfo.core.AppInfoStrategy;

public interface AppInfoCallback {
    void onError(String errorCode, String errorMsg, JSONObject data);

    void onSuccess(AppModel appModel, AppInfoStrategy appInfoStrategy);
}
