/*
 * Wraps the second batch keyword price update reply. Its payload is private and handled only by
 * getData and setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateKeywordPriceBatchV2Response extends BaseOutDo {

	private UpdateKeywordPriceBatchV2ResponseData data;

	public UpdateKeywordPriceBatchV2ResponseData getData() {
		return this.data;
	}

	public void setData(UpdateKeywordPriceBatchV2ResponseData data) {
		this.data = data;
	}
}
