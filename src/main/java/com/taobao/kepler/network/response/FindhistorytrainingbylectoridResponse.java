/*
 * Response envelope extending BaseOutDo. Its getData override narrows the return type to
 * FindhistorytrainingbylectoridResponseData and returns whatever setData last stored, or null
 * before any call.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindhistorytrainingbylectoridResponse extends BaseOutDo {

	private FindhistorytrainingbylectoridResponseData data;

	@Override
	public FindhistorytrainingbylectoridResponseData getData() {
		return this.data;
	}

	public void setData(FindhistorytrainingbylectoridResponseData data) {
		this.data = data;
	}
}
