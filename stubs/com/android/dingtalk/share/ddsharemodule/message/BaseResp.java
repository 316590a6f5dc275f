// Stand-in for the DingTalk share SDK's response (com.android.dingtalk.share.ddsharemodule.message.BaseResp).
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    public int mErrCode;
}
