/*
 * Wrapper for the offline total reply. It extends BaseOutDo and moves its
 * GetAdzoneBindOfflineTotalResponseData payload in and out through setData and getData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetAdzoneBindOfflineTotalResponse
 * Function: 关键词定向历史查询出参.
 */
public class GetAdzoneBindOfflineTotalResponse  extends BaseOutDo {


    private GetAdzoneBindOfflineTotalResponseData data;


    public GetAdzoneBindOfflineTotalResponseData getData() {
        return data;
    }

    public void setData(GetAdzoneBindOfflineTotalResponseData data) {
        this.data = data;
    }
}
