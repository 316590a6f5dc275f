// Stand-in for the IM share SDK's answer handler (com.alibaba.mobileim.sdk.openapi.IWWHandler).
package com.alibaba.mobileim.sdk.openapi;

public interface IWWHandler {
    void onResp(SendMessageResp resp);
}
