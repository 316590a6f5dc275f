/*
 * Envelope for a FindselfcoursecategoryResponseData payload. setData stores it, and getData
 * returns it under the narrowed type, or null if it was never set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindselfcoursecategoryResponse extends BaseOutDo {

	private FindselfcoursecategoryResponseData data;

	@Override
	public FindselfcoursecategoryResponseData getData() {
		return this.data;
	}

	public void setData(FindselfcoursecategoryResponseData data) {
		this.data = data;
	}
}
