// Stand-in for the sign-in SDK's mobile-check response wrapper (com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponse).
package com.ali.user.mobile.rpc.register.model;

public class MtopRegisterCheckMobileResponse {
    public MtopRegisterCheckMobileResponseData data;
}
