/*
 * Typed Mtop response for the account offline daily data call, returning
 * FindaccountofflinedailydataoflastdaysResponseData from its getData override after setData stores
 * it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindaccountofflinedailydataoflastdaysResponse extends BaseOutDo {
    private FindaccountofflinedailydataoflastdaysResponseData data;

    @Override
    public FindaccountofflinedailydataoflastdaysResponseData getData() {
        return this.data;
    }

    public void setData(FindaccountofflinedailydataoflastdaysResponseData data) {
        this.data = data;
    }
}
