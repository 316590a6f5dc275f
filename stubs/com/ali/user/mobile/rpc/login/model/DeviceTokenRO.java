// Stand-in for the sign-in SDK's device token of a login answer (com.ali.user.mobile.rpc.login.model.DeviceTokenRO).
package com.ali.user.mobile.rpc.login.model;

public class DeviceTokenRO {
    public String key;
    public String salt;
}
