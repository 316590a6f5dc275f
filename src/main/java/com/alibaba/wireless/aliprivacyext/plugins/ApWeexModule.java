/*
 * Exposes privacy authorization calls to Weex JavaScript under the module name "privacyManager".
 * registerSelf adds the class to the Weex engine once per process. Each JS method passes the
 * module string and the Weex instance's context to a PrivacyAuthHandler built with the three WX_
 * result strings. It then hands the handler's success or error map to the matching JS callback, if
 * that callback was supplied.
 */
package com.alibaba.wireless.aliprivacyext.plugins;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import app.privacy.AuthCallback;
import app.privacy.PrivacyAuthHandler;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import privacycore.PrivacyLog;

public class ApWeexModule extends WXModule {

    public static final String RET_SUCCESS = "WX_SUCCESS";
    public static final String RET_PARAM_ERR = "WX_PARAM_ERR";
    public static final String RET_FAILED = "WX_FAILED";
    /**
     * Static, so the guard covers every instance; it is set only after registerModule succeeds, so
     * a WXException leaves it false and a later call tries again.
     */
    private static AtomicBoolean hasRegistered = new AtomicBoolean(false);
    /**
     * Each module instance gets its own handler, built with the three result constants above.
     */
    private PrivacyAuthHandler pluginCore = new PrivacyAuthHandler(RET_SUCCESS, RET_PARAM_ERR, RET_FAILED);

    /**
     * Synchronized so two threads cannot both pass the flag check and register twice.
     */
    public static synchronized void registerSelf() {
        if (hasRegistered.get()) {
            PrivacyLog.d("ApWeexModule", "already registered");
            return;
        }
        try {
            WXSDKEngine.registerModule("privacyManager", ApWeexModule.class);
            hasRegistered.set(true);
            PrivacyLog.d("ApWeexModule", "registered");
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the handler's requestAuth. A null callback is skipped, so JS may omit either
     * one.
     */
    @JSMethod
    public void requestAuth(String module, final JSCallback successCallback, final JSCallback errorCallback) { //申请权限
        // mWXSDKInstance must already be set, because its context is what the handler works with.
        pluginCore.requestAuth(mWXSDKInstance.getContext(), module, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                if (successCallback != null) {
                    successCallback.invoke(data);
                }
            }

            @Override
            public void onError(Map<String, Object> data) {
                if (errorCallback != null) {
                    errorCallback.invoke(data);
                }
            }
        });
    }

    /**
     * Forwards to requestAuthStatus; the handler's map reaches JS unchanged.
     */
    @JSMethod
    public void requestAuthStatus(String module, final JSCallback successCallback, final JSCallback errorCallback) {
        pluginCore.requestAuthStatus(mWXSDKInstance.getContext(), module, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                if (successCallback != null) {
                    successCallback.invoke(data);
                }
            }

            @Override
            public void onError(Map<String, Object> data) {
                if (errorCallback != null) {
                    errorCallback.invoke(data);
                }
            }
        });
    }

    /**
     * Forwards to openAuthSettings with the same null-tolerant callback relay.
     */
    @JSMethod
    public void openAuthSettings(String module, final JSCallback successCallback, final JSCallback errorCallback) {
        pluginCore.openAuthSettings(mWXSDKInstance.getContext(), module, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                if (successCallback != null) {
                    successCallback.invoke(data);
                }
            }

            @Override
            public void onError(Map<String, Object> data) {
                if (errorCallback != null) {
                    errorCallback.invoke(data);
                }
            }
        });
    }

}
