/*
 * Success callback that NavigationPlugin.push hands to RouteNavigator. When run, it reports a new,
 * empty ApiResult as success to the captured callback context.
 */
package com.taobao.kepler.weex.plugin;

import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.kepler.kap.bridge.CallbackContext;

final class SuccessRunnable implements Runnable {

    private final CallbackContext callbackContext;

    private SuccessRunnable(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    /**
     * Instances are made only through this factory; the constructor is private.
     */
    public static Runnable create(CallbackContext callbackContext){
        return new SuccessRunnable(callbackContext);
    }

    @Override
    public void run() {
        ApiResult apiResult = new ApiResult();
        callbackContext.success(apiResult);
    }
}
