/*
 * Carries an AccountBalance as the response payload, exposed through the getData override that
 * BaseOutDo declares.
 */
package com.taobao.kepler.network.response;

import app.report.model.AccountBalance;

import mtopsdk.mtop.domain.BaseOutDo;

public class AccountInfoResponse extends BaseOutDo {
    private AccountBalance data;

    @Override
    public AccountBalance getData() {
        return data;
    }
    public void setData(AccountBalance data) {
        this.data = data;
    }
}
