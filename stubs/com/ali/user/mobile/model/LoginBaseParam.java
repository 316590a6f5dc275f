// Stand-in for the sign-in SDK's base login request (com.ali.user.mobile.model.LoginBaseParam): prefilled account ids.
package com.ali.user.mobile.model;

public class LoginBaseParam {
    public long havanaId;
    public long hid;
}
