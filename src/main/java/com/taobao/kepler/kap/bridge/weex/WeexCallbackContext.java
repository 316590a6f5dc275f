/*
 * Passes plugin results to a Weex instance by invoking its registered callbacks through
 * WXBridgeManager, choosing the success, fail or notify id by outcome.
 */
package com.taobao.kepler.kap.bridge.weex;

import android.text.TextUtils;

import com.taobao.kepler.kap.bridge.CallbackContext;
import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.weex.bridge.WXBridgeManager;

public class WeexCallbackContext extends CallbackContext {

    private String successCallbackId;
    private String failCallbackId;
    private String notifyCallbackId;
    private String instanceId;

    /**
     *
     * @param instanceId              weex 实例标识符
     * @param successCallbackId     成功回调函数标识符
     * @param failCallbackId        失败回调函数标识符
     * @param notifyCallbackId      通知回调函数标识符
     */
    public WeexCallbackContext(String instanceId, String successCallbackId, String failCallbackId, String notifyCallbackId) {
        this.instanceId = instanceId;
        this.successCallbackId = successCallbackId;
        this.failCallbackId = failCallbackId;
        this.notifyCallbackId = notifyCallbackId;
    }

    /**
     * weex成功调用回调函数
     */
    @Override
    public void success(ApiResult result) {
        // An empty id makes the call do nothing, as in the synchronous dispatch path that passes
        // null ids. The inherited keepAlive decides whether Weex keeps this callback for later
        // calls.
        if(!TextUtils.isEmpty(successCallbackId)){
            WXBridgeManager.getInstance().callback(instanceId,successCallbackId,result.getResult(), keepAlive);
            new StringBuilder(128)
                    .append("weex api 调用成功");
        }
    }

    /**
     * weex调用失败回调函数
     */
    @Override
    public void fail(ApiResult result) {
        if(!TextUtils.isEmpty(failCallbackId)){
            // Failure always passes keep-alive false, so the callback is released on the Weex
            // side.
            WXBridgeManager.getInstance().callback(instanceId,failCallbackId,result.getResult(),false);

            new StringBuilder(128)
                    .append("weex api 调用失败 result:")
                    .append(result.getResult().toString());
        }
    }

    /**
     * weex调用通知回调函数
     */
    @Override
    public void notify(ApiResult result) {
        if(!TextUtils.isEmpty(notifyCallbackId)){
            // Notify always passes keep-alive true so repeated event notifications reach the same
            // id. It sends getOrigalResult rather than getResult.
            WXBridgeManager.getInstance().callback(instanceId,notifyCallbackId,result.getOrigalResult(),true);
            new StringBuilder(128)
                    .append("weex api 通知");
        }
    }
}
