// Stand-in for the sign-in SDK's gateway settings (com.ali.user.mobile.app.config.GWUrlSetting): the payment
// gateway address comes from the system property kepler.alipay.gw (default: this machine, /gw on the mtop
// stand-in's base).
package com.ali.user.mobile.app.config;

import mtopsdk.mtop.intf.Mtop;

public class GWUrlSetting {
    public static String getAlipayGW() {
        return System.getProperty("kepler.alipay.gw", Mtop.baseUrl() + "/gw");
    }
}
