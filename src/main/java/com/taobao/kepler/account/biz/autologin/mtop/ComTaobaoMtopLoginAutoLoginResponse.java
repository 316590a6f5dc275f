/*
 * Wraps the auto-login reply and overrides the base getData so that callers get the payload typed
 * as the auto-login response data, not as a plain data object.
 */
package com.taobao.kepler.account.biz.autologin.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

public class ComTaobaoMtopLoginAutoLoginResponse extends BaseOutDo {
    private ComTaobaoMtopLoginAutoLoginResponseData data;

    @Override
    public ComTaobaoMtopLoginAutoLoginResponseData getData() {
        return data;
    }

    public void setData(ComTaobaoMtopLoginAutoLoginResponseData data) {
        this.data = data;
    }
}
