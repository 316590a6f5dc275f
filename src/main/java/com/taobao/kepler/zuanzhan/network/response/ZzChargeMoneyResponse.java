/*
 * Response envelope for the charge-money call, extending the MTOP base output class and carrying
 * its payload in data.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzChargeMoneyResponse extends BaseOutDo{
    private ZzChargeMoneyResponseData data;

    public ZzChargeMoneyResponseData getData() {
        return data;
    }

    public void setData(ZzChargeMoneyResponseData data) {
        this.data = data;
    }
}
