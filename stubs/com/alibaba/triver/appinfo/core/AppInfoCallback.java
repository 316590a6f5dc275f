// Stand-in for the mini-app kit's app-info request callback (com.alibaba.triver.appinfo.core): the channel that
// answered and its models, or its error code, message and detail data.
package com.alibaba.triver.appinfo.core;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface AppInfoCallback {
    void onSuccess(String channel, List<AppModel> appModels);

    void onError(String channel, String errorCode, String errorMsg, JSONObject data);
}
