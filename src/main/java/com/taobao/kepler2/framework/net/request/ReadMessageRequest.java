/*
 * Wbp action request for submitMsgRead, carrying an allRead value and a list of message ids.
 */
package com.taobao.kepler2.framework.net.request;

import java.util.List;

public class ReadMessageRequest extends BaseWbpRequest {

    public Long allRead;
    public List<Long> msgIdList;

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.submitMsgRead";
    }

    @Override
    public String wbpRequestType() {
        return "action";
    }
}
