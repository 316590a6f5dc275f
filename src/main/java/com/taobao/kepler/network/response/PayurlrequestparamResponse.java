/*
 * Wraps the payment URL parameter reply. Its payload has the same shape as
 * PayUrlRequestParamForCouponResponseData: a single result string.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class PayurlrequestparamResponse extends BaseOutDo {

	private PayurlrequestparamResponseData data;

	public PayurlrequestparamResponseData getData() {
		return this.data;
	}

	public void setData(PayurlrequestparamResponseData data) {
		this.data = data;
	}
}
