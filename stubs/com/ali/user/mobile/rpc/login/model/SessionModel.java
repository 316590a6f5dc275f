// Stand-in for the sign-in SDK's stored account (com.ali.user.mobile.rpc.login.model.SessionModel).
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

public class SessionModel {
    public String userId;
    public String nick;
    public String sid;
    public String headPicLink;
    public String autoLoginToken;
    /** Seconds since the epoch. */
    public long expires;
    public long loginTime;
    public int site = -1;
    public Map<String, String> loginServiceExt;
}
