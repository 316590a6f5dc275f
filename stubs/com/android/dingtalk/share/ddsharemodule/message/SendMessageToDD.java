// Stand-in for the DingTalk share SDK's send request (com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD).
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;
    }
}
