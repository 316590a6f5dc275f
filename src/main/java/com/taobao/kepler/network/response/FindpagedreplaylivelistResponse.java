/*
 * Envelope extending BaseOutDo whose getData returns the FindpagedreplaylivelistResponseData that
 * setData last stored, typed rather than as the base return type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindpagedreplaylivelistResponse extends BaseOutDo {

	private FindpagedreplaylivelistResponseData data;

	@Override
	public FindpagedreplaylivelistResponseData getData() {
		return this.data;
	}

	public void setData(FindpagedreplaylivelistResponseData data) {
		this.data = data;
	}
}
