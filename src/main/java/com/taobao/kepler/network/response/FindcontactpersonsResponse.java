/*
 * Typed Mtop response for the contact persons call; getData returns the payload set through
 * setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindcontactpersonsResponse extends BaseOutDo {
    private FindcontactpersonsResponseData data;

    @Override
    public FindcontactpersonsResponseData getData() {
        return this.data;
    }

    public void setData(FindcontactpersonsResponseData data) {
        this.data = data;
    }
}
