/*
 * Typed Mtop response for the message summary call; setData fills the private field that the
 * getData override returns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindMessageSummaryResponse extends BaseOutDo {
    private FindMessageSummaryResponseData data;

    @Override
    public FindMessageSummaryResponseData getData() {
        return this.data;
    }

    public void setData(FindMessageSummaryResponseData data) {
        this.data = data;
    }
}
