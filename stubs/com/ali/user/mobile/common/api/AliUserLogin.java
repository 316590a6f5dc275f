// Stand-in for the sign-in SDK's appearance registry (com.ali.user.mobile.common.api.AliUserLogin):
// holds the app's login-screen extensions (which fragment is the login screen).
package com.ali.user.mobile.common.api;

public class AliUserLogin {
    public static LoginApprearanceExtensions mAppreanceExtentions = new LoginApprearanceExtensions();
    public static LoginCaller mLoginCaller = new LoginCaller();

    public static void setLoginAppreanceExtions(LoginApprearanceExtensions extensions) {
        mAppreanceExtentions = extensions;
    }
}
