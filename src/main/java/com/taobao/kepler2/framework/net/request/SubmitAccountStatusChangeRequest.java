/*
 * Wbp action request for submitAccountStatusChange; buildActivate or buildLogout sets statusType
 * and returns this for chaining.
 */
package com.taobao.kepler2.framework.net.request;

public class SubmitAccountStatusChangeRequest extends BaseWbpRequest {

    /**
     * Stays null unless one of the two build methods runs; a later call overwrites the earlier
     * value.
     */
    public String statusType;

    public SubmitAccountStatusChangeRequest buildActivate(){
        this.statusType = "activate";
        return this;
    }

    public SubmitAccountStatusChangeRequest buildLogout(){
        this.statusType = "logout";
        return this;
    }

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.account.AccountService.submitAccountStatusChange";
    }

    @Override
    public String wbpRequestType() {
        return "action";
    }
}
