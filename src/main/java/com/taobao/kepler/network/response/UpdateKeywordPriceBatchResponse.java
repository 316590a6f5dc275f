/*
 * Wraps the batch keyword price update reply. The payload list is reached through getData after
 * setData has stored it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateKeywordPriceBatchResponse extends BaseOutDo {

	private UpdateKeywordPriceBatchResponseData data;

	public UpdateKeywordPriceBatchResponseData getData() {
		return this.data;
	}

	public void setData(UpdateKeywordPriceBatchResponseData data) {
		this.data = data;
	}
}
