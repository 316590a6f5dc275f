/*
 * Holds the fields of an auto-login request as an MTOP data object: the API name and version,
 * session and cookie flags, and the device, user and token values.
 */
package com.taobao.kepler.account.biz.autologin.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginAutoLoginRequest implements IMTOPDataObject {
    public String API_NAME = "com.taobao.mtop.login.autoLogin";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
    public String apiReferer;
    public boolean needCookie = false;
    public boolean needHavanaSsoToken = false;
    public String sdkVersion;
    public long t;
    /**
     * Device, user and token values start null until a caller sets them, while useDeviceToken
     * starts true.
     */
    public String deviceKey = null;
    public String apdid = null;
    public String umidToken = null;
    public String userId = null;
    public String autoLoginToken = null;
    public String appVersion = null;
    public String deviceTokenSign = null;
    public String deviceTokenKey = null;
    public boolean useDeviceToken = true;
}
