// Stand-in for the payment SDK's internal message (com.alipay.android.app.message.Message2).
package com.alipay.android.app.message;

public class Message2 {
    public int mBizId;
    public int mType;
    public int mWhat;
    public Object mObj;
}
