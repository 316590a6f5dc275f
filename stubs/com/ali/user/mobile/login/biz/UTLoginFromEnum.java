// Stand-in for the sign-in SDK's tracking origin names (com.ali.user.mobile.login.biz.UTLoginFromEnum).
package com.ali.user.mobile.login.biz;

public enum UTLoginFromEnum {
    login, emailReg, mobileReg
}
