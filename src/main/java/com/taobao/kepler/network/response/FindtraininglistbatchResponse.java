/*
 * Response envelope extending BaseOutDo whose getData returns the
 * FindtraininglistbatchResponseData last passed to setData, or null before that.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindtraininglistbatchResponse extends BaseOutDo {

	private FindtraininglistbatchResponseData data;

	@Override
	public FindtraininglistbatchResponseData getData() {
		return this.data;
	}

	public void setData(FindtraininglistbatchResponseData data) {
		this.data = data;
	}
}
