// Stand-in for the single-sign-on SDK's request values (com.taobao.android.sso.v2.launch.model.ISsoRemoteParam).
package com.taobao.android.sso.v2.launch.model;

public interface ISsoRemoteParam {
    String getDeviceId();

    String getAppKey();

    String getUmidToken();

    String getAtlas();

    String getTtid();

    String getApdid();

    default String getImei() {
        return null;
    }

    default String getImsi() {
        return null;
    }

    default String getServerTime() {
        return null;
    }
}
