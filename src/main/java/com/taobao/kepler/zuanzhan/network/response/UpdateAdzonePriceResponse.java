/*
 * Wrapper for the reply to a price update. It extends BaseOutDo and exposes its
 * UpdateAdzonePriceResponseData payload through getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: UpdateAdzonePriceResponse
 * Function: 设置定向关注点出价出参.
 */
public class UpdateAdzonePriceResponse   extends BaseOutDo{
    private UpdateAdzonePriceResponseData data;


    public UpdateAdzonePriceResponseData getData() {
        return data;
    }

    public void setData(UpdateAdzonePriceResponseData data) {
        this.data = data;
    }
}
