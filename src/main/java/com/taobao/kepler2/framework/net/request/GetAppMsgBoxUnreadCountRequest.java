/*
 * Wbp get request for getAppMsgBoxUnreadCount; its explicit constructor is empty, so instances
 * carry no parameters.
 */
package com.taobao.kepler2.framework.net.request;

public class GetAppMsgBoxUnreadCountRequest extends BaseWbpRequest {

    public GetAppMsgBoxUnreadCountRequest() {

    }

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.getAppMsgBoxUnreadCount";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
