// Stand-in for the sign-in SDK's registration SMS request (com.ali.user.mobile.rpc.register.model.MtopRegisterSMSRequest).
package com.ali.user.mobile.rpc.register.model;

public class MtopRegisterSMSRequest {
    public MobilePreCheckRequest info;
    public String sessionId;
    public String riskInfo;
}
