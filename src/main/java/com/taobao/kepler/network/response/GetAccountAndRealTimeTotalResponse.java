/*
 * Response envelope whose covariant getData returns the GetAccountAndRealTimeTotalResponseData
 * stored by setData, or null before any payload is assigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetAccountAndRealTimeTotalResponse extends BaseOutDo {

	private GetAccountAndRealTimeTotalResponseData data;

	@Override
	public GetAccountAndRealTimeTotalResponseData getData() {
		return this.data;
	}

	public void setData(GetAccountAndRealTimeTotalResponseData data) {
		this.data = data;
	}
}
