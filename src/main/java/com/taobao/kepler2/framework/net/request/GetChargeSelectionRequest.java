/*
 * Wbp get request for getChargeSelection; it takes no parameters beyond the base spiDataId and
 * type.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * 充值金额请求接口
 */
public class GetChargeSelectionRequest extends BaseWbpRequest {

    public GetChargeSelectionRequest() {
    }

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.account.AccountService.getChargeSelection";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
