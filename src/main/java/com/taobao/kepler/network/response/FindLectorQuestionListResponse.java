/*
 * Typed Mtop response whose getData override returns the lector question list payload held in its
 * private data field.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindLectorQuestionListResponse extends BaseOutDo {
    private FindLectorQuestionListResponseData data;

    @Override
    public FindLectorQuestionListResponseData getData() {
        return this.data;
    }

    public void setData(FindLectorQuestionListResponseData data) {
        this.data = data;
    }
}
