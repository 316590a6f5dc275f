// Stand-in for the DingTalk share SDK's link content (com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage).
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage {
    public String mUrl;
}
