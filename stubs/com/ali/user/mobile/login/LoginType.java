// Stand-in for the sign-in SDK's login kinds (com.ali.user.mobile.login.LoginType).
package com.ali.user.mobile.login;

public enum LoginType {
    TAOBAO_ACCOUNT("taobao"), ALIPAY_ACCOUNT("alipay");

    private final String type;

    LoginType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
