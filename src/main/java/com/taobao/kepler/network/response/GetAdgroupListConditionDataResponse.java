/*
 * Response envelope whose covariant getData returns the GetAdgroupListConditionDataResponseData
 * last stored through setData, or null before that.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetAdgroupListConditionDataResponse extends BaseOutDo {

	private GetAdgroupListConditionDataResponseData data;

	@Override
	public GetAdgroupListConditionDataResponseData getData() {
		return this.data;
	}

	public void setData(GetAdgroupListConditionDataResponseData data) {
		this.data = data;
	}
}
