/*
 * Request payload that submits the user's chosen product values as an action call to the account
 * service's custom product setting endpoint.
 */
package com.taobao.kepler2.framework.net.request.field;

import com.taobao.kepler2.framework.net.request.BaseWbpRequest;

import java.util.List;

public class ProductFieldCommitRequest extends BaseWbpRequest {

    public List<String> selectValueList;

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.account.AccountService.addAppCustomProductSetting";
    }

    @Override
    public String wbpRequestType() {
        return "action";
    }
}
