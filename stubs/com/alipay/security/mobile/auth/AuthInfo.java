// Stand-in for the maker's authenticator SDK description of an authenticator (com.alipay.security.mobile.auth.AuthInfo).
package com.alipay.security.mobile.auth;

public class AuthInfo {
    private final int type;
    private final int vendor;
    private final int protocolType;
    private final int version;
    private final String model;

    public AuthInfo(int type, int vendor, int protocolType, int version, String model) {
        this.type = type;
        this.vendor = vendor;
        this.protocolType = protocolType;
        this.version = version;
        this.model = model;
    }

    public int getType() { return type; }
    public int getVendor() { return vendor; }
    public int getProtocolType() { return protocolType; }
    public int getVersion() { return version; }
    public String getModel() { return model; }
}
