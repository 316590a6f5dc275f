// Stand-in for the payment SDK's SMS read request (com.alipay.android.app.ui.quickpay.util.SmsReadBean):
// the task listener with its rules and the time of the SMS request.
package com.alipay.android.app.ui.quickpay.util;

import com.alipay.android.app.flybird.ui.event.SmsTaskListener;

public class SmsReadBean {
    private final SmsTaskListener readSmsArgs;
    private final long lastReqTime;

    public SmsReadBean(SmsTaskListener readSmsArgs, long lastReqTime) {
        this.readSmsArgs = readSmsArgs;
        this.lastReqTime = lastReqTime;
    }

    public SmsTaskListener getReadSmsArgs() {
        return readSmsArgs;
    }

    public long getLastReqTime() {
        return lastReqTime;
    }
}
