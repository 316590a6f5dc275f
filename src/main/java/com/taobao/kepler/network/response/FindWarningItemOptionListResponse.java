/*
 * Typed Mtop response for the warning item option list call; getData returns the payload kept in
 * its private field.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindWarningItemOptionListResponse extends BaseOutDo {
    private FindWarningItemOptionListResponseData data;

    @Override
    public FindWarningItemOptionListResponseData getData() {
        return this.data;
    }

    public void setData(FindWarningItemOptionListResponseData data) {
        this.data = data;
    }
}
