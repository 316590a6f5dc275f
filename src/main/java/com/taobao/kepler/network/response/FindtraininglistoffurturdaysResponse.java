/*
 * Wraps one FindtraininglistoffurturdaysResponseData in a private field. setData fills it, and the
 * covariant getData override returns it, or null before any call.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindtraininglistoffurturdaysResponse extends BaseOutDo {

	private FindtraininglistoffurturdaysResponseData data;

	@Override
	public FindtraininglistoffurturdaysResponseData getData() {
		return this.data;
	}

	public void setData(FindtraininglistoffurturdaysResponseData data) {
		this.data = data;
	}
}
