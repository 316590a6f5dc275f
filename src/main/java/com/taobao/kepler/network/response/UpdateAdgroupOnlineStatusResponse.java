/*
 * Wraps the reply to an ad group online status change, holding the payload in data behind the
 * accessor pair.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateAdgroupOnlineStatusResponse extends BaseOutDo {

	private UpdateAdgroupOnlineStatusResponseData data;

	public UpdateAdgroupOnlineStatusResponseData getData() {
		return this.data;
	}

	public void setData(UpdateAdgroupOnlineStatusResponseData data) {
		this.data = data;
	}
}
