/*
 * Wraps the coupon payment return reply and exposes its payload only through the getData and
 * setData pair.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class PayByCouponReturnResponse extends BaseOutDo {

	private PayByCouponReturnResponseData data;

	public PayByCouponReturnResponseData getData() {
		return this.data;
	}

	public void setData(PayByCouponReturnResponseData data) {
		this.data = data;
	}
}
