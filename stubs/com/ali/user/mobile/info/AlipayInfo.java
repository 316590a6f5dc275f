// Stand-in for the sign-in SDK's payment-device id holder (com.ali.user.mobile.info.AlipayInfo): no payment SDK, so no id.
package com.ali.user.mobile.info;

public class AlipayInfo {
    private static final AlipayInfo INSTANCE = new AlipayInfo();

    public static AlipayInfo getInstance() {
        return INSTANCE;
    }

    public String getApdid() {
        return "";
    }
}
