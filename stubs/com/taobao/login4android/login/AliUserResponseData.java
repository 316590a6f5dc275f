// Stand-in for the sign-in SDK's session data inside a login answer (com.taobao.login4android.login.AliUserResponseData),
// parsed from the answer's JSON "data".
package com.taobao.login4android.login;

import java.util.Map;

public class AliUserResponseData {
    public String sid;
    public String ecode;
    public String headPicLink;
    public String autoLoginToken;
    public long loginTime;
    public long expires;
    public String[] cookies;
    public Map<String, Object> extendAttribute;
}
