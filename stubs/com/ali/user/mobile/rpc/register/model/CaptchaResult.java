// Stand-in for the sign-in SDK's registration model (com.ali.user.mobile.rpc.register.model.CaptchaResult).
package com.ali.user.mobile.rpc.register.model;

public class CaptchaResult {
    public String imageUrl;
    public String sessionId;
}
