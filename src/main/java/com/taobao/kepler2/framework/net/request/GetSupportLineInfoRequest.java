/*
 * Wbp get request for getSupportLineInfo, declared without any parameter fields of its own.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * 获取开户行信息
 */
public class GetSupportLineInfoRequest extends BaseWbpRequest {

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.account.AccountService.getSupportLineInfo";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
