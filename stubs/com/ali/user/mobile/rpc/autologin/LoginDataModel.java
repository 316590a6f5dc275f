// Stand-in for the sign-in SDK's auto-login result model (com.ali.user.mobile.rpc.autologin.LoginDataModel):
// the auto-login response carries it as its model field; no member of it is read in the app.
package com.ali.user.mobile.rpc.autologin;

public class LoginDataModel {
}
