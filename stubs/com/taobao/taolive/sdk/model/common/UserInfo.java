// Stand-in for the live-streaming SDK's viewer bean (com.taobao.taolive.sdk.model.common.UserInfo).
package com.taobao.taolive.sdk.model.common;

public class UserInfo {
    public long id;
    public String name;
}
