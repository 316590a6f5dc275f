// Stand-in for the maker's authenticator SDK constants (com.alipay.security.mobile.auth.Constants): the kinds an
// AuthInfo names.
package com.alipay.security.mobile.auth;

public final class Constants {
    public static final int TYPE_FINGERPRINT = 1;
    public static final int VENDOR_SAMSUNG = 1;
    public static final int PROTOCOL_TYPE_NNL_FIDO = 1;

    private Constants() {
    }
}
