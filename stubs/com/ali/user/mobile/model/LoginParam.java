// Stand-in for the sign-in SDK's login request (com.ali.user.mobile.model.LoginParam, also imported as
// com.ali.user.mobile.login.param.LoginParam): account, password, check code and the server's scene/token.
package com.ali.user.mobile.model;

import java.io.Serializable;
import java.util.Map;

public class LoginParam extends LoginBaseParam implements Serializable {
    public Map<String, String> ext;
    public Map<String, String> externParams;
    public String loginAccount;
    public String loginPassword;
    public String loginType;
    public String deviceTokenKey;
    public Long alipayHid;
    public String tid;
    public String checkCode;
    public String checkCodeId;
    public String scene;
    public String token;
    public String h5QueryString;
    public boolean isFromAccount;
    public boolean isFromRegister;
    public boolean isFoundPassword;
}
