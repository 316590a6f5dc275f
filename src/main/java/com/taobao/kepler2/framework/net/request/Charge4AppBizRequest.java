/*
 * Wbp get request for charge4AppBiz, carrying a charge amount and a biz code.
 */
package com.taobao.kepler2.framework.net.request;

public class Charge4AppBizRequest extends BaseWbpRequest {
    public long chargeNum;
    /**
     * This field is separate from the final bizCode() method, which still returns "mamaApp".
     */
    public String bizCode;

    public Charge4AppBizRequest() {
    }

    public Charge4AppBizRequest(long chargeNum, String bizCode) {
        this.chargeNum = chargeNum;
        this.bizCode = bizCode;
    }

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.account.AccountService.charge4AppBiz";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
