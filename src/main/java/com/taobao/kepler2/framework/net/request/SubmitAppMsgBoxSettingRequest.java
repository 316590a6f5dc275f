/*
 * Wbp action request for submitAppMsgBoxSetting, carrying start time, end time and status strings,
 * each taken as given from the caller.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * 消息设置提交
 */
public class SubmitAppMsgBoxSettingRequest extends BaseWbpRequest {

    public String notReceivingStartTime;
    public String notReceivingEndTime;
    public String notReceivingStatus;

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.submitAppMsgBoxSetting";
    }

    @Override
    public String wbpRequestType() {
        return "action";
    }
}
