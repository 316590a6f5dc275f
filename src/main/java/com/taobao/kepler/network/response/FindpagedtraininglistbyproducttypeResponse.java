/*
 * Stores one FindpagedtraininglistbyproducttypeResponseData through setData. The getData override
 * hands it back under its concrete type, or null when no payload was ever set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindpagedtraininglistbyproducttypeResponse extends BaseOutDo {

	private FindpagedtraininglistbyproducttypeResponseData data;

	@Override
	public FindpagedtraininglistbyproducttypeResponseData getData() {
		return this.data;
	}

	public void setData(FindpagedtraininglistbyproducttypeResponseData data) {
		this.data = data;
	}
}
