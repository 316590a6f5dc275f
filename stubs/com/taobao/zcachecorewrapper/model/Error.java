// Stand-in for the offline-package cache core wrapper's result (com.taobao.zcachecorewrapper.model.Error): the SDK's
// result code and message in a form that can travel in a Bundle.
package com.taobao.zcachecorewrapper.model;

import java.io.Serializable;

public class Error implements Serializable {
    public int errCode;
    public String errMsg;

    public Error(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public Error(com.taobao.zcache.Error error) {
        this(error == null ? -1 : error.errCode, error == null ? "no result" : error.errMsg);
    }

    @Override
    public String toString() {
        return "Error(" + errCode + ", " + errMsg + ")";
    }
}
