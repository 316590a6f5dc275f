// Stand-in for the sign-in SDK's registration service (com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl):
// there is no account server, so every request fails with a request error.
package com.ali.user.mobile.register.service.impl;

import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterImageCheckCodeResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextResponseData;

public class UserRegisterServiceImpl {
    private static final UserRegisterServiceImpl INSTANCE = new UserRegisterServiceImpl();

    public static UserRegisterServiceImpl getInstance() {
        return INSTANCE;
    }

    private static RpcException unavailable() {
        return new RpcException(-1, "registration service unavailable");
    }

    public MtopRegisterInitcontextResponseData countryCodeRes() {
        throw unavailable();
    }

    public MtopRegisterCheckMobileResponseData verifyMobileAndCaptcha(String mobile, String domain) {
        throw unavailable();
    }

    public MtopRegisterCheckMobileResponseData verifyMobileAndCheckCode(String token, String mobile, String domain, String checkCode) {
        throw unavailable();
    }

    public MtopRegisterCheckMobileResponseData verifyMobileAndCheckCode(String token, String mobile, String checkCode) {
        throw unavailable();
    }

    public MtopRegisterImageCheckCodeResponseData getCheckCodeUrl(String token) {
        throw unavailable();
    }

    public MtopRegisterCheckSMSResponseData verifySMSandMobileStatus(String token, String checkCode) {
        throw unavailable();
    }
}
