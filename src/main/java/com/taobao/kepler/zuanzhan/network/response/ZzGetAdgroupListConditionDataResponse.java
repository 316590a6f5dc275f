/*
 * Response envelope for the adgroup list condition data call, exposing its payload through getData
 * and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAdgroupListConditionDataResponse extends BaseOutDo{
    private ZzGetAdgroupListConditionDataResponseData data;

    public ZzGetAdgroupListConditionDataResponseData getData() {
        return data;
    }

    public void setData(ZzGetAdgroupListConditionDataResponseData data) {
        this.data = data;
    }
}
