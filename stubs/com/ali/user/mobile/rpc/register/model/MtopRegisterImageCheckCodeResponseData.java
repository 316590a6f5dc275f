// Stand-in for the sign-in SDK's registration answer (com.ali.user.mobile.rpc.register.model.MtopRegisterImageCheckCodeResponseData).
package com.ali.user.mobile.rpc.register.model;

public class MtopRegisterImageCheckCodeResponseData {
    public String actionType;
    public String message;
    public int code;
    public Object returnValue;
}
