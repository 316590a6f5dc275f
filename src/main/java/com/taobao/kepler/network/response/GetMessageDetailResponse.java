/*
 * Carries a single inbox message detail as the response payload, returned by the getData override
 * of BaseOutDo.
 */
package com.taobao.kepler.network.response;

import app.report.model.InboxMessage;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetMessageDetailResponse extends BaseOutDo {
    private InboxMessage data;

    @Override
    public InboxMessage getData() {
        return data;
    }

    public void setData(InboxMessage data) {
        this.data = data;
    }
}
