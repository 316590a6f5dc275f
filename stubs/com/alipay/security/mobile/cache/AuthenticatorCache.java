// Stand-in for the maker's authenticator SDK cache (com.alipay.security.mobile.cache.AuthenticatorCache): nothing is
// cached here, so the number reads as -100 (none) and the device id as null.
package com.alipay.security.mobile.cache;

public class AuthenticatorCache {
    private static final AuthenticatorCache INSTANCE = new AuthenticatorCache();

    private int fingerprintNumber = -100;
    private String fingerprintDeviceId;

    public static AuthenticatorCache getInstance() {
        return INSTANCE;
    }

    public int getFingerprintNumberCache() {
        return fingerprintNumber;
    }

    public String getFingerprintDeviceIDCache() {
        return fingerprintDeviceId;
    }
}
