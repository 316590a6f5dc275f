/*
 * Wraps the read status batch reply, keeping the payload in a private field behind the accessor
 * pair.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateReadStatusBatchResponse extends BaseOutDo {

	private UpdateReadStatusBatchResponseData data;

	public UpdateReadStatusBatchResponseData getData() {
		return this.data;
	}

	public void setData(UpdateReadStatusBatchResponseData data) {
		this.data = data;
	}
}
