/*
 * Response envelope for the creative offline totals call, exposing its payload through getData and
 * setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetCreativeOfflineTotalResponse extends BaseOutDo{
    private ZzGetCreativeOfflineTotalResponseData data;

    public ZzGetCreativeOfflineTotalResponseData getData() {
        return data;
    }

    public void setData(ZzGetCreativeOfflineTotalResponseData data) {
        this.data = data;
    }
}
