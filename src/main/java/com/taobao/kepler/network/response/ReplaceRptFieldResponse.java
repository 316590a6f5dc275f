/*
 * Wraps the reply to a report field replacement. The payload sits in data behind getData and
 * setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ReplaceRptFieldResponse extends BaseOutDo {

	private ReplaceRptFieldResponseData data;

	public ReplaceRptFieldResponseData getData() {
		return this.data;
	}

	public void setData(ReplaceRptFieldResponseData data) {
		this.data = data;
	}
}
