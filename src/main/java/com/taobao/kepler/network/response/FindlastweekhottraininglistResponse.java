/*
 * Envelope whose getData covariantly returns FindlastweekhottraininglistResponseData, so callers
 * need no cast. The value is null until setData supplies the payload.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindlastweekhottraininglistResponse extends BaseOutDo {

	private FindlastweekhottraininglistResponseData data;

	@Override
	public FindlastweekhottraininglistResponseData getData() {
		return this.data;
	}

	public void setData(FindlastweekhottraininglistResponseData data) {
		this.data = data;
	}
}
