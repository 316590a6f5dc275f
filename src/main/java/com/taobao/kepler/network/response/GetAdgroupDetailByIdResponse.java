/*
 * Holds a GetAdgroupDetailByIdResponseData that setData assigns. The getData override returns it
 * typed, or null when nothing has been stored.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetAdgroupDetailByIdResponse extends BaseOutDo {

	private GetAdgroupDetailByIdResponseData data;

	@Override
	public GetAdgroupDetailByIdResponseData getData() {
		return this.data;
	}

	public void setData(GetAdgroupDetailByIdResponseData data) {
		this.data = data;
	}
}
