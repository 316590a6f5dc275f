// Stand-in for the offline-package cache SDK's result code (com.taobao.zcache.Error): 0 is success.
package com.taobao.zcache;

public class Error {
    public final int errCode;
    public final String errMsg;

    public Error(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "Error(" + errCode + ", " + errMsg + ")";
    }
}
