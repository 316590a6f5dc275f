/*
 * Wbp get request for getAppMsgBoxInfo, carrying a page number plus requestTime and readStatus
 * values.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * 消息列表
 */
public class MessageListRequest extends BaseWbpRequest {

    public long toPage;
    /**
     * Both boxed Long fields stay null when unset, while toPage defaults to 0.
     */
    public Long requestTime;
    public Long readStatus;

    public MessageListRequest() {
    }

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.getAppMsgBoxInfo";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }

}
