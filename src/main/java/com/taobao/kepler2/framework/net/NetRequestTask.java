/*
 * Bundles one outgoing request: the request object, the class its response should map to, the
 * callback, and the ApiID recorded while it is in flight. build fills the first three fields and
 * returns the same instance, so creation and sending can be chained. requestingId is filled
 * separately through setRequestingId.
 */
package com.taobao.kepler2.framework.net;

import com.taobao.kepler2.framework.net.request.BaseRequest;

import mtopsdk.mtop.common.ApiID;

public class NetRequestTask {
    public BaseRequest requestObject;
    public Class<?> responseClass;
    public NetResponseCallback netResponseCallback;

    /**
     * Null until setRequestingId is called; build leaves it untouched.
     */
    public ApiID requestingId;

    public NetRequestTask build(BaseRequest requestObject, Class<?> responseClass, NetResponseCallback netResponseCallback) {
        this.requestObject = requestObject;
        this.responseClass = responseClass;
        this.netResponseCallback = netResponseCallback;
        return this;
    }

    public NetResponseCallback getNetResponseCallback() {
        return netResponseCallback;
    }

    public BaseRequest getRequestObject() {
        return requestObject;
    }

    public ApiID getRequestingId() {
        return requestingId;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public void setNetResponseCallback(NetResponseCallback netResponseCallback) {
        this.netResponseCallback = netResponseCallback;
    }

    public void setRequestingId(ApiID requestingId) {
        this.requestingId = requestingId;
    }
}
