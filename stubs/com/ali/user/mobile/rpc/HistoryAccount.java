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
}
