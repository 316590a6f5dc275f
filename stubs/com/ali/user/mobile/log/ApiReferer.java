// Stand-in for the sign-in SDK's call-site tag (com.ali.user.mobile.log.ApiReferer): the caller's stack frame.
package com.ali.user.mobile.log;

public class ApiReferer {
    public static String generateApiReferer() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        return st.length > 1 ? st[1].toString() : "";
    }
}
