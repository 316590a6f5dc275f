/*
 * Envelope extending BaseOutDo whose getData returns the stored GetAdgroupByIdResponseData under
 * its concrete type, or null before setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetAdgroupByIdResponse extends BaseOutDo {

	private GetAdgroupByIdResponseData data;

	@Override
	public GetAdgroupByIdResponseData getData() {
		return this.data;
	}

	public void setData(GetAdgroupByIdResponseData data) {
		this.data = data;
	}
}
