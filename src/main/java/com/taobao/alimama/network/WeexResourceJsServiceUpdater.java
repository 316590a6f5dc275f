/*
 * Sends an MTOP request for Weex resource and JS service data and forwards the outcome to a
 * caller-supplied UpdateCallback. The request is built from the client secret, the app version and
 * the logged-in nickname and session id, which default to "Default" and empty. Each request takes
 * a number from requestCounter, and success results whose number is not the latest are dropped.
 * cancelRequest cancels the in-flight call and clears the callback, so the listener forwards
 * nothing afterwards.
 */
package com.taobao.alimama.network;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.tao.remotebusiness.login.RemoteLogin;

import java.util.concurrent.atomic.AtomicInteger;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import resource.AppInfo;

public class WeexResourceJsServiceUpdater {
    /**
     * Incremented once per startRequest; its current value identifies the newest request and is
     * sent as the request type so onSuccess can compare.
     */
    public AtomicInteger requestCounter;
    public String clientSecret;
    public RemoteBusiness remoteBusiness;
    public UpdateCallback callback;

    public WeexResourceJsServiceUpdater(String clientSecret) {
        this.clientSecret = clientSecret;
        requestCounter = new AtomicInteger(0);
    }

    public void cancelRequest() {
        // Copies the field once so the null check and the cancel act on the same object even if
        // startRequest replaces the field meanwhile.
        MtopBusiness remoteBusiness = this.remoteBusiness;
        if (remoteBusiness!=null) {
            remoteBusiness.cancelRequest();
        }
        callback = null;
    }

    public void startRequest(UpdateCallback callback) {
        WeexResourceRequest request = new WeexResourceRequest();
        request.clientScrect = clientSecret;
        request.resType = 0;
        request.nick = RemoteLogin.getLoginContext().nickname==null?"Default": RemoteLogin.getLoginContext().nickname;
        request.clientVersion = AppInfo.getVersionName(AppInfo.getApplication());
        request.sid = RemoteLogin.getLoginContext().sid==null?"":RemoteLogin.getLoginContext().sid;

        // Replacing the callback routes a still-pending older request's onError and onSystemError
        // to the new callback, since only onSuccess filters by request number.
        this.callback = callback;
        remoteBusiness = RemoteBusiness.build(request);
        remoteBusiness.registeListener((MtopListener) new IRemoteBaseListener() {
            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                // The field is read at delivery time, so after cancelRequest clears it no result
                // is delivered.
                if (WeexResourceJsServiceUpdater.this.callback != null) {
                    WeexResourceJsServiceUpdater.this.callback.onError(mtopResponse);
                }
            }

            @Override
            public void onSuccess(int reqType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Ignore responses to requests that have since been superseded
                if (reqType != requestCounter.get()) {
                    return;
                }
                WeexResourceResponse realResponse = (WeexResourceResponse) baseOutDo;
                String bodyJson = new String(mtopResponse.getBytedata());
                if (WeexResourceJsServiceUpdater.this.callback != null) {
                    WeexResourceJsServiceUpdater.this.callback.onSuccess(realResponse);
                }
            }


            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                if (WeexResourceJsServiceUpdater.this.callback != null) {
                    WeexResourceJsServiceUpdater.this.callback.onSystemError(mtopResponse);
                }
            }
        });
        // The counter is incremented after the listener is registered. For example, the third call
        // sends request type 3, and only a success with reqType 3 is forwarded.
        remoteBusiness.startRequest(requestCounter.incrementAndGet(), WeexResourceResponse.class);
    }


    public interface UpdateCallback {
        void onError(MtopResponse mtopResponse);
        void onSuccess(WeexResourceResponse weexResourceResponse);
        void onSystemError(MtopResponse mtopResponse);
    }
}
