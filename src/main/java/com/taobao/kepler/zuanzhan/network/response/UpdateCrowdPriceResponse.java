/*
 * Wrapper for the reply to a crowd price update. It extends BaseOutDo and exposes its
 * UpdateCrowdPriceResponseData payload through getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: UpdateCrowdPriceResponse
 * Function: 设置定向人群出价出参.
 */
public class UpdateCrowdPriceResponse  extends BaseOutDo{


    private UpdateCrowdPriceResponseData data;


    public UpdateCrowdPriceResponseData getData() {
        return data;
    }

    public void setData(UpdateCrowdPriceResponseData data) {
        this.data = data;
    }
}
