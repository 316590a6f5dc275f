/*
 * Wraps the reply to withdrawing a training application. Its payload type declares no fields, so
 * getData yields an object with no values.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UnapplytrainingResponse extends BaseOutDo {

	private UnapplytrainingResponseData data;

	public UnapplytrainingResponseData getData() {
		return this.data;
	}

	public void setData(UnapplytrainingResponseData data) {
		this.data = data;
	}
}
