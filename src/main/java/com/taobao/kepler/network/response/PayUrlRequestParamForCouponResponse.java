/*
 * Wraps the reply that carries payment URL parameters for a coupon. data starts null and is filled
 * through setData, then read back with getData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class PayUrlRequestParamForCouponResponse extends BaseOutDo {

	private PayUrlRequestParamForCouponResponseData data;

	public PayUrlRequestParamForCouponResponseData getData() {
		return this.data;
	}

	public void setData(PayUrlRequestParamForCouponResponseData data) {
		this.data = data;
	}
}
