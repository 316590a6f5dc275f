/*
 * Response envelope for the paged adgroup query by condition, exposing the page payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindPagedAdgroupByConditionResponse extends BaseOutDo{
    private ZzFindPagedAdgroupByConditionResponseData data;

    public ZzFindPagedAdgroupByConditionResponseData getData() {
        return data;
    }

    public void setData(ZzFindPagedAdgroupByConditionResponseData data) {
        this.data = data;
    }
}
