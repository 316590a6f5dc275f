/*
 * Exposes two Weex JavaScript methods that forward a plugin call, named by class and method with a
 * params string, to WeexApiDispatcher along with this module's Weex instance.
 */
package com.taobao.kepler.kap.app.weex.module;

import com.taobao.kepler.kap.bridge.weex.WeexApiDispatcher;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class QAPCaller extends WXModule {

    private final static String TAG = QAPCaller.class.getSimpleName();

    /**
     * Runs off the UI thread. Unlike callSync, it also forwards token, appKey and spaceId.
     */
    @JSMethod(uiThread = false)
    public Object call(String className,String methodName,String params,String token, String appKey,String spaceId){
        String format = "call " + className  + " " + methodName + " " + params;
        return WeexApiDispatcher.callApiPlugin(mWXSDKInstance, className, methodName, params, token,appKey,spaceId);
    }


    @JSMethod(uiThread = false)
    public Object callSync(String className, String methodName, String params) {
        return WeexApiDispatcher.callApiPlugin(mWXSDKInstance, className, methodName, params);
    }
}
