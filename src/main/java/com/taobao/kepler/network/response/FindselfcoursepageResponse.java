/*
 * Carries a FindselfcoursepageResponseData. The getData override returns the narrowed type, and
 * the value is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindselfcoursepageResponse extends BaseOutDo {

	private FindselfcoursepageResponseData data;

	@Override
	public FindselfcoursepageResponseData getData() {
		return this.data;
	}

	public void setData(FindselfcoursepageResponseData data) {
		this.data = data;
	}
}
