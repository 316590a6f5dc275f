/*
 * Holds one request's inputs: the request object, the class its response is parsed into, the
 * callback to notify, and the ApiID of the call once it is sent. build fills the first three and
 * returns this, so it can be chained right after construction; the ApiID is set separately.
 */
package com.taobao.kepler2.framework.net;

import com.taobao.kepler2.framework.net.request.BaseRequest;

import mtopsdk.mtop.common.ApiID;

public class RequestTask extends NetRequestTask {

    private BaseRequest requestObject;
    private Class<?>  responseClass;
    private NetResponseCallback netResponseCallback;
    /**
     * Stays null until setRequestingId is called; build never touches it.
     */
    private ApiID requestingId;

    /**
     * Overwrites all three fields, so a null callback passed here clears one set earlier through
     * setNetResponseCallback.
     */
    public RequestTask build(BaseRequest requestObject, Class<?> responseClass, NetResponseCallback netResponseCallback) {
        this.requestObject = requestObject;
        this.responseClass = responseClass;
        this.netResponseCallback = netResponseCallback;
        return this;
    }

    public BaseRequest getRequestObject() {
        return requestObject;
    }

    public NetResponseCallback getNetResponseCallback() {
        return netResponseCallback;
    }

    public void setNetResponseCallback(NetResponseCallback netResponseCallback) {
        this.netResponseCallback = netResponseCallback;
    }

    public ApiID getRequestingId() {
        return requestingId;
    }

    public void setRequestingId(ApiID requestingId) {
        this.requestingId = requestingId;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }
}
