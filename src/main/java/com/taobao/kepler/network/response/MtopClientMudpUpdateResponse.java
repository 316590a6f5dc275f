/*
 * Wraps an update-check reply. The payload stays in the private data field, which only getData and
 * setData reach, and it is null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopClientMudpUpdateResponse extends BaseOutDo {

	private MtopClientMudpUpdateResponseData data;

	public MtopClientMudpUpdateResponseData getData() {
		return this.data;
	}

	public void setData(MtopClientMudpUpdateResponseData data) {
		this.data = data;
	}
}
