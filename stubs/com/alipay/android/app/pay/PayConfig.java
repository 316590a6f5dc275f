// Stand-in for the payment SDK's build switches (com.alipay.android.app.pay.PayConfig): this app embeds the SDK build.
package com.alipay.android.app.pay;

public class PayConfig {
    public static final boolean SDK = true;
}
