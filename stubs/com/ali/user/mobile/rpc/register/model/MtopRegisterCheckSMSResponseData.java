// Stand-in for the sign-in SDK's SMS-check answer (com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData).
package com.ali.user.mobile.rpc.register.model;

public class MtopRegisterCheckSMSResponseData {
    public String token;
}
