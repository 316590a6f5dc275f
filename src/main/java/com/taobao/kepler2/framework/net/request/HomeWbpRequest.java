/*
 * Wbp get request for getAppIndexHomeMoudle that carries one ad group id.
 */
package com.taobao.kepler2.framework.net.request;

public class HomeWbpRequest extends BaseWbpRequest {

    /**
     * Boxed, so unlike a primitive it stays null when unset.
     */
    public Integer adGroupId;

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.getAppIndexHomeMoudle";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
