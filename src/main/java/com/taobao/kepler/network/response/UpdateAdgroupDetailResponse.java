/*
 * Wraps the reply to an ad group detail update. getData returns null until setData stores a
 * payload.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateAdgroupDetailResponse extends BaseOutDo {

	private UpdateAdgroupDetailResponseData data;

	public UpdateAdgroupDetailResponseData getData() {
		return this.data;
	}

	public void setData(UpdateAdgroupDetailResponseData data) {
		this.data = data;
	}
}
