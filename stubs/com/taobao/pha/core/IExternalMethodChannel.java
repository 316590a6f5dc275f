// Stand-in for the PHA SDK's channel to the host's own abilities (com.taobao.pha.core.IExternalMethodChannel):
// the PHA core asks the host through it to run abilities, prepare web views and workers, and name the user and app.
package com.taobao.pha.core;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.appworker.AppWorker;
import com.taobao.pha.core.ui.view.IWebView;

public interface IExternalMethodChannel {
    interface IExternalAbilityCallback {
        void onSuccess(JSONObject result);

        void onFail(String message);
    }

    void callExternalAbility(String name, String abilityName, JSONObject params, IExternalAbilityCallback callback);

    boolean isNavigateInnerDomainValid(String url);

    void configExternalEnvForRender(IWebView view);

    void configExternalEnvForWorker(AppWorker worker);

    JSONObject getAppInfo();
}
