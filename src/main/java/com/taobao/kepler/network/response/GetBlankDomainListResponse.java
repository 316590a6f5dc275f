/*
 * Stores a GetBlankDomainListResponseData via setData, and the typed getData override returns that
 * same reference.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetBlankDomainListResponse extends BaseOutDo {

	private GetBlankDomainListResponseData data;

	@Override
	public GetBlankDomainListResponseData getData() {
		return this.data;
	}

	public void setData(GetBlankDomainListResponseData data) {
		this.data = data;
	}
}
