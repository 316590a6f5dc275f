/*
 * Mtop output object whose getData overrides BaseOutDo's to return
 * ZzListConditionDataResponseData, the one field setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzListConditionDataResponse extends BaseOutDo {
    private ZzListConditionDataResponseData data;

    @Override
    public ZzListConditionDataResponseData getData() {
        return this.data;
    }

    public void setData(ZzListConditionDataResponseData data) {
        this.data = data;
    }
}
