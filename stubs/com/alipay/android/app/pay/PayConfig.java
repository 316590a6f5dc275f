// Stand-in for the payment SDK's build switches (com.alipay.android.app.pay.PayConfig): this app embeds the SDK build.
package com.alipay.android.app.pay;

public class PayConfig {
    public static final boolean SDK = true;
    /** The cashier's RSA public key: none ships with this build, so encryption with it gives null. */
    public static final String RSA_PUBLIC = "";
}
