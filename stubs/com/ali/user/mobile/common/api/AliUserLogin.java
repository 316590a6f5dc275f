// Stand-in for the sign-in SDK's appearance registry (com.ali.user.mobile.common.api.AliUserLogin):
// holds the app's login-screen extensions (which fragment is the login screen) and its login-result hook
// (mLoginCaller; by default the pass-through LoginCaller).
package com.ali.user.mobile.common.api;

import com.ali.user.mobile.login.OnLoginCaller;

public class AliUserLogin {
    public static LoginApprearanceExtensions mAppreanceExtentions = new LoginApprearanceExtensions();
    public static OnLoginCaller mLoginCaller = new LoginCaller();

    public static void setLoginAppreanceExtions(LoginApprearanceExtensions extensions) {
        mAppreanceExtentions = extensions;
    }
}
