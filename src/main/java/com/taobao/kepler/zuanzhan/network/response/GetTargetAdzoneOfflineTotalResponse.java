/*
 * Wrapper for the offline summary reply. It extends BaseOutDo and holds a
 * GetTargetAdzoneOfflineTotalResponseData payload in data, which stays null until setData stores
 * it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetAdzoneOfflineTotalResponse
 * Function: 定向汇总数据历史表现出参.
 */
public class GetTargetAdzoneOfflineTotalResponse  extends BaseOutDo {

    private GetTargetAdzoneOfflineTotalResponseData data;

    public GetTargetAdzoneOfflineTotalResponseData getData() {
        return data;
    }

    public void setData(GetTargetAdzoneOfflineTotalResponseData data) {
        this.data = data;
    }

}
