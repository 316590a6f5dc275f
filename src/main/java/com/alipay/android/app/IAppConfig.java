/*
 * Declares the settings an implementation must supply to the payment code. These cover stored
 * request parameters, SIM state, cancel memo strings, user-agent strings, virtual device
 * identifiers, gateway switching, the RSA public key, the default protocol, HTTP timeouts and
 * buffer size, log file limits and a TID count. The interface holds no state itself. Its update
 * and set methods are the only writers it declares, and any storage behind them belongs to the
 * implementation.
 */
package com.alipay.android.app;

import android.content.Context;

import com.alipay.android.app.helper.ProtocolType;

import java.util.HashMap;

/**
 * 项目编译配置接口
 */
public interface IAppConfig {
    
    String getLastMspParams();

    void updateLastMspParams(String lastMspParams);

    boolean isSimNoImsi();

    boolean isSimImsi();

    String getMemoUserCancel();

    String getMemoServerCancel();

    String getMemomeAppCancel();

    String getMemoRepeatPay();

    String getSid();

    /**
     * @return true when has paying application
     */
    boolean isPaying();

    boolean isDebug();

    String getUserAgent();
    
    String getUserAgentC();

    String getLogsPath();

    /**
     * The boolean picks request versus response use, and the int selects a variant; their meaning
     * is left to the implementation.
     */
    String getUserAgentByType(boolean isRequest, int type);
    
    String getUserAgentByTypeV2(boolean isRequest, int type);

    String getServerUrl();
    
    String getVimeiAndVimsi();
    
    String getVirtualImei();
    
    String getVirtualImsi();
    
    String getWifiBSSID(Context context);

    String getManufacturerAndModel(boolean isQuotation, int index);

    String getFromWhich();
    
    String getClientKey();

    boolean isSwitchGatewayForever();

    void updateSwitchGateway(boolean delta);

    String getRsaPublicKey();

    void setRsaPublicKey(String key);

    ProtocolType getDefaultProtocol();

    int getHttpSoTimeout();

    int getHttpConnectTimeout();

    int getHttpBufferSize();

    int getLogFileMaxSize();

    int getMaxTidCount();
    
    String getDefaultFontSize(Context context);

    String getApdid(Context context, HashMap<String, String> map);
}
