/*
 * Wbp get request for getAppShareInfo, carrying a type and a url that the caller supplies.
 */
package com.taobao.kepler2.framework.net.request;

public class GetAppShareInfoRequest extends BaseWbpRequest {
    public String type;
    public String url;

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.getAppShareInfo";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
