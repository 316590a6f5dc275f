// Stand-in for the mini-app container's gateway response (com.alibaba.ariver.app.api.mtop.SendMtopResponse):
// whether the call succeeded, its body bytes and, on failure, the error code and message.
package com.alibaba.ariver.app.api.mtop;

public class SendMtopResponse {
    public boolean success;
    public byte[] data;
    public String errorCode;
    public String errorMsg;
}
