// Stand-in for the sign-in SDK's find-password answer (com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData).
package com.ali.user.mobile.rpc.h5;

public class MtopFoundPasswordResponseData {
    public String passwordFindUrl;
    public String message;
    public String mobileLoginUrl;
    public String secMobile;
}
