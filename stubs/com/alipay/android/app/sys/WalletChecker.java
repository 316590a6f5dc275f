// Stand-in for the payment SDK's host check (com.alipay.android.app.sys.WalletChecker): whether the SDK
// runs inside the payment wallet app (its two package names, as MspService names them).
package com.alipay.android.app.sys;

public class WalletChecker {

    public static boolean isInAlipayWallet(String packageName) {
        return "com.eg.android.AlipayGphone".equals(packageName) || "com.eg.android.AlipayGphoneRC".equals(packageName);
    }

    /** The stand-in knows only the wallet's packages; no other host app is recognised. */
    public static boolean isInTaobao(String packageName) {
        return false;
    }
}
