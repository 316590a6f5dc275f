/*
 * Response wrapper for a ListConditionDataResponseData payload; getData returns it without a cast,
 * and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ListConditionDataResponse extends BaseOutDo {
    private ListConditionDataResponseData data;

    @Override
    public ListConditionDataResponseData getData() {
        return this.data;
    }

    public void setData(ListConditionDataResponseData data) {
        this.data = data;
    }
}
