/*
 * Holds a GetAccountAndDynamicRealTimeTotalResponseData in a private field. setData assigns it,
 * and the getData override returns it under the concrete type instead of the base type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetAccountAndDynamicRealTimeTotalResponse extends BaseOutDo {

	private GetAccountAndDynamicRealTimeTotalResponseData data;

	@Override
	public GetAccountAndDynamicRealTimeTotalResponseData getData() {
		return this.data;
	}

	public void setData(GetAccountAndDynamicRealTimeTotalResponseData data) {
		this.data = data;
	}
}
