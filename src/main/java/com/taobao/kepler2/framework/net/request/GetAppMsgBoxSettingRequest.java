/*
 * Wbp get request for getAppMsgBoxSetting that reads the message-box settings and takes no
 * parameters.
 */
package com.taobao.kepler2.framework.net.request;

public class GetAppMsgBoxSettingRequest extends BaseWbpRequest {

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.getAppMsgBoxSetting";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
