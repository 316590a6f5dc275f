/*
 * Envelope extending BaseOutDo. Its getData override returns the
 * FindweeklyreportversionlistResponseData most recently given to setData, or null if setData was
 * never called.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindweeklyreportversionlistResponse extends BaseOutDo {

	private FindweeklyreportversionlistResponseData data;

	@Override
	public FindweeklyreportversionlistResponseData getData() {
		return this.data;
	}

	public void setData(FindweeklyreportversionlistResponseData data) {
		this.data = data;
	}
}
