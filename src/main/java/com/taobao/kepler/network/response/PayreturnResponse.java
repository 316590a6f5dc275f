/*
 * Wraps the payment return reply; getData and setData read and replace the private data field.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class PayreturnResponse extends BaseOutDo {

	private PayreturnResponseData data;

	public PayreturnResponseData getData() {
		return this.data;
	}

	public void setData(PayreturnResponseData data) {
		this.data = data;
	}
}
