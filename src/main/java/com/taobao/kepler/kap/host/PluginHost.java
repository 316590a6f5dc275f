/*
 * The container a plugin runs in. It exposes its identity and launch data, lets the plugin set a
 * result, finish or pop pages, fire events and release memory, routes native calls, and supplies
 * the navigator handler and setter.
 */
package com.taobao.kepler.kap.host;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.bridge.CallbackContext;
import com.taobao.kepler.kap.bridge.RequestContext;

public interface PluginHost {

    int getType();

    String getPluginId();

    String getToken();

    String getAppKey();

    String getValue();

    String getLaunchMode();

    String getSpaceId();

    void setResult(JSONObject result);

    void finishPage();

    void finishPage(int result);

    boolean proxyBack();

    void fireEvent(String event, Object data);

    void releaseMemory();

    void popTo(int to, String plugin);

    //android 原生路由
    Object call(RequestContext requestContext, CallbackContext callbackContext);

    //路由的代理类
    NavigatorHandler getNavigatorHandler();

    //路由栈的setter
    NavigatorSetter getNavigatorSetter();
}
