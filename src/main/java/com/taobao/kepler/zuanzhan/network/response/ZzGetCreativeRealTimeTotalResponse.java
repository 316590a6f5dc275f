/*
 * Response envelope for the creative real-time totals call, exposing its payload through getData
 * and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetCreativeRealTimeTotalResponse extends BaseOutDo{
    private ZzGetCreativeRealTimeTotalResponseData data;

    public ZzGetCreativeRealTimeTotalResponseData getData() {
        return data;
    }

    public void setData(ZzGetCreativeRealTimeTotalResponseData data) {
        this.data = data;
    }
}
