/*
 * Wrapper for the detail reply. It extends BaseOutDo and passes its FindAdzoneHmDetailResponseData
 * payload through setData and getData; the payload is null until set.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: FindAdzoneHmDetailResponse
 * Function: 获取定向计划详情出参.
 */
public class FindAdzoneHmDetailResponse extends BaseOutDo {
    private FindAdzoneHmDetailResponseData data;

    public FindAdzoneHmDetailResponseData getData() {
        return data;
    }

    public void setData(FindAdzoneHmDetailResponseData data) {
        this.data = data;
    }
}
