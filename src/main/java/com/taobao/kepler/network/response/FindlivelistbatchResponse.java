/*
 * Holds a FindlivelistbatchResponseData payload. setData assigns it, and the getData override
 * returns it with its specific type instead of the base type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindlivelistbatchResponse extends BaseOutDo {

	private FindlivelistbatchResponseData data;

	@Override
	public FindlivelistbatchResponseData getData() {
		return this.data;
	}

	public void setData(FindlivelistbatchResponseData data) {
		this.data = data;
	}
}
