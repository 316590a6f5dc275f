/*
 * Request data object for the auto-login MTOP call. Its public fields carry the API name, version,
 * encoding and session flags, plus device identifiers, the auto-login token and client version
 * details for the request.
 */
package com.taobao.kepler.login.biz.autologin.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginAutoLoginRequest implements IMTOPDataObject {
    public String API_NAME = "com.taobao.mtop.login.autoLogin";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
    
    /**
     * 是否需要下发cookie
     */
    public boolean needCookie = false;
    
    /** 是否需要havana ssotoken **/
    public boolean needHavanaSsoToken = false;
    
    public String deviceKey = null;
    public String apdid = null;
    public String umidToken = null;
    public String userId = null;
    /**
     * Left at 0 unless a caller assigns it.
     */
    public long t;

    /** 自动登录token **/
    public String autoLoginToken = null;

    public String appVersion = null;

    public String deviceTokenSign = null;

    public String deviceTokenKey = null;

    /**
     * Defaults to true, unlike the other boolean flags, which default to false.
     */
    public boolean useDeviceToken=true;

    public String sdkVersion;
    public String apiReferer;
}
