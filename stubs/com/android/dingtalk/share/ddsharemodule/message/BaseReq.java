// Stand-in for the DingTalk share SDK's request base (com.android.dingtalk.share.ddsharemodule.message.BaseReq).
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
}
