/*
 * Response envelope whose covariant getData returns the FindrelationcourselistResponseData stored
 * by setData, or null before setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindrelationcourselistResponse extends BaseOutDo {

	private FindrelationcourselistResponseData data;

	@Override
	public FindrelationcourselistResponseData getData() {
		return this.data;
	}

	public void setData(FindrelationcourselistResponseData data) {
		this.data = data;
	}
}
