// Stand-in for the sign-in SDK's mobile pre-check request body (com.ali.user.mobile.rpc.register.model.MobilePreCheckRequest).
package com.ali.user.mobile.rpc.register.model;

public class MobilePreCheckRequest {
    public String appName;
    public String sdkVersion;
    public String ttid;
    public String utdid;
    public String deviceId;
    public int site;
    public String countryCode;
    public String mobileNum;
}
