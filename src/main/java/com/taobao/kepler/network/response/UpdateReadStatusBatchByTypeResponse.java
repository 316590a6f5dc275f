/*
 * Wraps the by-type read status batch reply. The payload is held privately, and getData returns
 * null until setData stores it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateReadStatusBatchByTypeResponse extends BaseOutDo {

	private UpdateReadStatusBatchByTypeResponseData data;

	public UpdateReadStatusBatchByTypeResponseData getData() {
		return this.data;
	}

	public void setData(UpdateReadStatusBatchByTypeResponseData data) {
		this.data = data;
	}
}
