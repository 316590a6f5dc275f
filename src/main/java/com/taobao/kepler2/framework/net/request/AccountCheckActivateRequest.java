/*
 * Wbp get-type request whose spiDataId targets checkAccountLogoutStatus; it declares no parameter
 * fields.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * 校验账户激活状态接口
 */
public class AccountCheckActivateRequest extends BaseWbpRequest {

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.checkAccountLogoutStatus";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
