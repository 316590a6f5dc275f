/*
 * Response envelope for FindmessagetypeandlatestmessageResponseData. The getData override returns
 * the narrowed payload type, and that payload is null until setData stores one.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindmessagetypeandlatestmessageResponse extends BaseOutDo {

	private FindmessagetypeandlatestmessageResponseData data;

	@Override
	public FindmessagetypeandlatestmessageResponseData getData() {
		return this.data;
	}

	public void setData(FindmessagetypeandlatestmessageResponseData data) {
		this.data = data;
	}
}
