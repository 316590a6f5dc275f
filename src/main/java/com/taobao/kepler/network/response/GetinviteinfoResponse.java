/*
 * Response wrapper holding a GetinviteinfoResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetinviteinfoResponse extends BaseOutDo {
    private GetinviteinfoResponseData data;

    @Override
    public GetinviteinfoResponseData getData() {
        return this.data;
    }

    public void setData(GetinviteinfoResponseData data) {
        this.data = data;
    }
}
