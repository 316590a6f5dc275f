/*
 * Wbp get-type request for the app account-center info; it carries no parameter fields of its own.
 */
package com.taobao.kepler2.framework.net.request;

public class AccountBalanceRequest extends BaseWbpRequest {

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.getAppAccountCenterInfo";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
