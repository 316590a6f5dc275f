/*
 * Failure callback that NavigationPlugin.push hands to RouteNavigator. When run, it asks the
 * owning plugin to report QAP_FAILURE to the captured callback context.
 */
package com.taobao.kepler.weex.plugin;

import com.taobao.kepler.kap.bridge.CallbackContext;

final class FailRunnable implements Runnable {

    private final NavigationPlugin owner;
    private final CallbackContext callbackContext;

    private FailRunnable(NavigationPlugin owner, CallbackContext callbackContext){
        this.owner = owner;
        this.callbackContext = callbackContext;
    }

    /**
     * Instances are made only through this factory; the constructor is private.
     */
    public static Runnable create(NavigationPlugin owner, CallbackContext callbackContext){
        return new FailRunnable(owner,callbackContext);
    }

    @Override
    public void run() {
        owner.reportFailure(callbackContext);
    }
}
