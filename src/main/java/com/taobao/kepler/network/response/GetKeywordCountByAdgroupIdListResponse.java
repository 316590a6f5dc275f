/*
 * Wraps a string-to-string map as an mtop response payload, which getData returns through
 * getResponseData.
 */
package com.taobao.kepler.network.response;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetKeywordCountByAdgroupIdListResponse extends BaseOutDo {

	private Map<String, String> data;

	@Override
	public Object getData() {
		return getResponseData();
	}

	public Map<String, String> getResponseData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}
}
