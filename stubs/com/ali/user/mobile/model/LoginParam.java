// Stand-in for the sign-in SDK's login request (com.ali.user.mobile.model.LoginParam): prefilled account ids.
package com.ali.user.mobile.model;

import java.io.Serializable;
import java.util.Map;

public class LoginParam implements Serializable {
    public long havanaId;
    public long hid;
    public Map<String, String> ext;
}
