// Stand-in for the mini-app kit's remote-log extension point (com.alibaba.triver.trace.remoteLog.RemoteLogPoint);
// the in-tree implementation is com.alibaba.garbero.trace.remoteLog.TBRemoteLogExtension.
package com.alibaba.triver.trace.remoteLog;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

public interface RemoteLogPoint extends Extension {
    void eventLog(String moduleName, String errorDetails, String appId, JSONObject extra);

    void eventLog(String moduleName, String errorDetails, String appId, String pageId, JSONObject extra);

    void eventLog(String moduleName, String errorDetails, String biz, String appId, String pageId, JSONObject extra);

    void eventLog(String moduleName, String errorDetails, String appId, Page page, JSONObject extra);

    void eventLog(String moduleName, String errorDetails, String appId, App app, JSONObject extra);

    void eventLog(String moduleName, String errorDetails, String appId, App app, Page page, JSONObject extra);

    void errorLog(String moduleName, String errorDetails, String biz, String appId, String errorCode, String errorMsg, JSONObject extra);

    void errorLog(String moduleName, String errorDetails, String appId, String errorCode, String errorMsg, JSONObject extra);

    void errorLog(String moduleName, String errorDetails, String appId, App app, String errorCode, String errorMsg, JSONObject extra);

    void errorLog(String moduleName, String errorDetails, String appId, Page page, String errorCode, String errorMsg, JSONObject extra);

    void pointLog(String moduleName, String errorDetails, String appId, Page page, JSONObject extra);

    String getLog();

    void onInitialized();

    void onFinalized();
}
