// Stand-in for the mini-app JS worker's API cache hook (com.alibaba.ariver.v8worker.JSApiCachePoint).
package com.alibaba.ariver.v8worker;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

public interface JSApiCachePoint extends Extension {
    void onInitialized();

    void onFinalized();

    JSONObject getJsapiCacheData(String appId, String api, App app);
}
