/*
 * Wraps a GetAccountResponseData. setData stores it, and the typed getData override returns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetAccountResponse extends BaseOutDo {

	private GetAccountResponseData data;

	@Override
	public GetAccountResponseData getData() {
		return this.data;
	}

	public void setData(GetAccountResponseData data) {
		this.data = data;
	}
}
