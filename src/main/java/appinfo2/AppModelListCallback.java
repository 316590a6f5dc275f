/*
 * Callback for a lookup that returns a list of AppModel objects, or an error code, message and
 * JSON details.
 */
package appinfo2;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface AppModelListCallback {
    void onError(String errorCode, String errorMsg, JSONObject data);

    void onSuccess(List<AppModel> list);
}
