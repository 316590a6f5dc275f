// Stand-in for the sign-in SDK's login request (com.ali.user.mobile.model.LoginParam): prefilled account ids.
package com.ali.user.mobile.model;

public class LoginParam extends LoginBaseParam {
}
