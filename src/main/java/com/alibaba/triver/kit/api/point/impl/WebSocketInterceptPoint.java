/*
 * Blocks socket-connect bridge calls whose url fails the domain check; a true return means the
 * call was answered here with an error, and false lets the connect go ahead.
 */
package com.alibaba.triver.kit.api.point.impl;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.websocket.proxy.ConnectSocketInterceptPoint;
import com.alibaba.fastjson.JSONObject;

import validator.UrlValidator;

/**
 * 拦截websocket连接请求，需要判断url是否在域名白名单内
 */
public class WebSocketInterceptPoint implements ConnectSocketInterceptPoint {

    @Override
    public boolean interceptConnectSocket(Page page, JSONObject params, BridgeCallback bridgeCallback) {
        // A missing page or missing params is answered with INVALID_PARAM and still returns true;
        // when bridgeCallback is null the call is blocked without any response being sent.
        if (params == null || page == null) {
            if (bridgeCallback != null) {
                bridgeCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            }
            return true;
        }
        // The caller-supplied __appxDomain is handed to the validator together with the page and
        // url.
        String appxDomain = params.getString("__appxDomain");
        String url = params.getString("url");
        if (!UrlValidator.isWebSocketUrlValid(url, page, appxDomain)) {
            if (bridgeCallback != null) {
                bridgeCallback.sendBridgeResponse(BridgeResponse.newError(-1, "please insure your url  is in domain whitelist"));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
