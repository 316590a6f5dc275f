/*
 * Wraps the single keyword price update reply. data is private, null until setData runs, and read
 * back through getData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateKeywordPriceSingleResponse extends BaseOutDo {

	private UpdateKeywordPriceSingleResponseData data;

	public UpdateKeywordPriceSingleResponseData getData() {
		return this.data;
	}

	public void setData(UpdateKeywordPriceSingleResponseData data) {
		this.data = data;
	}
}
