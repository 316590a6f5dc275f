/*
 * Builds and posts the request that asks the server to send an SMS code to a phone number. A
 * single lazily created instance gathers app and device identifiers from the data provider and
 * AppInfo. It wraps them with the country code and number in a pre-check request, attaches the
 * session id and a security-guard risk payload, and posts the request through MTOPWrapper. The
 * result is returned as check-mobile response data.
 */
package com.ali.user.mobile.sms.service;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.rpc.MTOPWrapper;
import com.ali.user.mobile.rpc.register.model.MobilePreCheckRequest;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponse;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterSMSRequest;

/**
 * 封装对短信的客户端接口
 */
public class ClientSMSService {
    private static ClientSMSService instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ClientSMSService getInstance() {
        if (instance == null) {
            instance = new ClientSMSService();
        }
        return instance;
    }

    private ClientSMSService() {

    }

    /**
     * 发送短信
     * 
     * @param sessionId
     *            从上一环节开始生成的token
     * @param countryCode
     *            国家码
     * @param mobileNum
     *            电话号码
     * @param type
     *            发送短信的类型
     * @return 发送短信服务的结果
     */
    public MtopRegisterCheckMobileResponseData sendSms(String sessionId, String countryCode, String mobileNum, String type) {
        MtopRegisterSMSRequest smsRequest = new MtopRegisterSMSRequest();

        MobilePreCheckRequest mobilePreCheckRequest = new MobilePreCheckRequest();
        // Identifiers are read again on every call, so each request carries the provider's current
        // values.
        mobilePreCheckRequest.appName = DataProviderFactory.getDataProvider().getAppkey();
        mobilePreCheckRequest.sdkVersion = AppInfo.getInstance().getSdkVersion();
        mobilePreCheckRequest.ttid = DataProviderFactory.getDataProvider().getTTID();
        mobilePreCheckRequest.utdid = AppInfo.getInstance().getUtdid();
        mobilePreCheckRequest.deviceId = DataProviderFactory.getDataProvider().getDeviceId();
        mobilePreCheckRequest.site = DataProviderFactory.getDataProvider().getSite();
        mobilePreCheckRequest.countryCode = countryCode;
        mobilePreCheckRequest.mobileNum = mobileNum;
        smsRequest.info = mobilePreCheckRequest;
        smsRequest.sessionId = sessionId;
        // The risk payload is rebuilt for each request rather than reused.
        smsRequest.riskInfo = SecurityGuardManagerWraper.buildWSecurityData();
        // The result of post is cast to MtopRegisterCheckMobileResponseData, so a different
        // runtime type would throw ClassCastException here. Callers such as sendSmsInBackground
        // catch RpcException around this call.
        return (MtopRegisterCheckMobileResponseData) MTOPWrapper.getInstance().post(smsRequest, new MtopRegisterCheckMobileResponse());
    }
}
