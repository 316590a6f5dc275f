/*
 * Wrapper for the offline data reply. It extends BaseOutDo and moves its
 * GetTargetOfflineTotalResponseData payload in and out through setData and getData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetOfflineTotalResponse
 * Function: 定向所对应计划、单元、关键词离线数据.
 */
public class GetTargetOfflineTotalResponse  extends BaseOutDo {
    private GetTargetOfflineTotalResponseData data;


    public GetTargetOfflineTotalResponseData getData() {
        return data;
    }

    public void setData(GetTargetOfflineTotalResponseData data) {
        this.data = data;
    }
}
