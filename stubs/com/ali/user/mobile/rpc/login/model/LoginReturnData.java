// Stand-in for the sign-in SDK's login answer (com.ali.user.mobile.rpc.login.model.LoginReturnData).
package com.ali.user.mobile.rpc.login.model;

public class LoginReturnData {
    public String accountId;
    public String displayNick;
    public String sessionDisastergrd;
    public String h5Url;
    public String showLoginId;
    public String scene;
    public String token;
    public String checkCodeUrl;
    public String checkCodeId;
    public java.util.Map<String, String> extMap;
    /** JSON of the session (AliUserResponseData). */
    public String data;
    public DeviceTokenRO deviceToken;
    public Long hid;
    public Long alipayHid;
    public String mobile;
    public String email;
    public String taobaoNick;
    public String loginType;
    public boolean alipayCrossed;
}
