/*
 * Wrapper for the crowd detail reply. It extends BaseOutDo and exposes its
 * GetCrowdHmDetailResponseData payload through getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetCrowdHmDetailResponse
 * Function: 获取关注点投放计划详情出参.
 */
public class GetCrowdHmDetailResponse extends BaseOutDo  {


    private GetCrowdHmDetailResponseData data;


    public GetCrowdHmDetailResponseData getData() {
        return data;
    }

    public void setData(GetCrowdHmDetailResponseData data) {
        this.data = data;
    }
}
