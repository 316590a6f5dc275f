// Stand-in for the mini-app kit's network answer (com.alibaba.triver.kit.api.model NetworkResponse): success,
// the body's bytes and the error code.
package com.alibaba.triver.kit.api.model;

public class NetworkResponse2 {
    public boolean success;
    public byte[] data;
    public String errorCode;
    public String errorMsg;
}
