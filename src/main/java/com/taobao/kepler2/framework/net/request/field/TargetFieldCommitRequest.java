/*
 * Request payload that submits chosen target values for one product code and data type as an
 * action call to the custom target setting endpoint.
 */
package com.taobao.kepler2.framework.net.request.field;

import com.taobao.kepler2.framework.net.request.BaseWbpRequest;

import java.util.List;

public class TargetFieldCommitRequest extends BaseWbpRequest {

    public String productCode;

    public String dataType;

    public List<String> selectValueList;

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.account.AccountService.addAppCustomTargetSetting";
    }

    @Override
    public String wbpRequestType() {
        return "action";
    }
}
