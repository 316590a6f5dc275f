// Stand-in for the sign-in SDK's login answer (com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData).
package com.ali.user.mobile.rpc.login.model;

public class MtopMloginServiceLoginResponseData {
    public String actionType;
    public String message;
    public int code;
    public String codeGroup;
    public LoginReturnData returnValue;
}
