// Stand-in for the sign-in SDK's registration answer (com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData).
package com.ali.user.mobile.rpc.register.model;

public class MtopRegisterCheckMobileResponseData {
    public String actionType;
    public String message;
    public int code;
    public RegisterReturnValue returnValue;
}
