// Stand-in for the sign-in SDK's login-history entry (com.ali.user.mobile.rpc.HistoryAccount).
package com.ali.user.mobile.rpc;

public class HistoryAccount {
    public long userId;
    public String nick;
    public String headImg;
    public String userInputName;
    public String tokenKey;
    public String loginType;
    public long alipayHid;
    public String mobile;
    public String autologinToken;
    public long loginTime;
    public String email;
    public boolean alipayCrossed;

    public HistoryAccount() {
    }

    public HistoryAccount(String userInputName, String mobile, String headImg, Long userId, long alipayHid,
                          String autologinToken, long loginTime, String tokenKey, String loginType, String nick,
                          String email, boolean alipayCrossed) {
        this.userInputName = userInputName;
        this.mobile = mobile;
        this.headImg = headImg;
        this.userId = userId == null ? 0 : userId;
        this.alipayHid = alipayHid;
        this.autologinToken = autologinToken;
        this.loginTime = loginTime;
        this.tokenKey = tokenKey;
        this.loginType = loginType;
        this.nick = nick;
        this.email = email;
        this.alipayCrossed = alipayCrossed;
    }
}
