/*
 * Get request that reads the account's custom target settings; it declares no parameter fields of
 * its own.
 */
package com.taobao.kepler2.framework.net.request.report;

import com.taobao.kepler2.framework.net.request.BaseWbpRequest;

public class ReportProductRequest extends BaseWbpRequest {
    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.account.AccountService.getAppCustomTargetSetting";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
