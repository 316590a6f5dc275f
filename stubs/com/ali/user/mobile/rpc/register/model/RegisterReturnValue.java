// Stand-in for the sign-in SDK's registration model (com.ali.user.mobile.rpc.register.model.RegisterReturnValue).
package com.ali.user.mobile.rpc.register.model;

public class RegisterReturnValue {
    public String sessionId;
    public String url;
}
