// Stand-in for the IM share SDK's answer to a SendMessageReq (com.alibaba.mobileim.sdk.openapi.SendMessageResp).
// Bundle keys as the app's own copy of this protocol (app.share2.BaseResponse2) reads them.
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

public class SendMessageResp {
    public String id;
    public int errCode;
    public String errStr;

    public SendMessageResp(Bundle data) {
        id = data.getString("wwapi_baseresp_id");
        errCode = data.getInt("wwapi_baseresp_errcode");
        errStr = data.getString("wwapi_baseresp_errstr");
    }
}
