/*
 * Wraps the paged campaign query reply. Callers reach the list through getData, which returns null
 * before setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class QuerylistpageResponse extends BaseOutDo {

	private QuerylistpageResponseData data;

	public QuerylistpageResponseData getData() {
		return this.data;
	}

	public void setData(QuerylistpageResponseData data) {
		this.data = data;
	}
}
