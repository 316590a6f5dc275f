/*
 * Extends BaseOutDo around a private FindrelationtraininglistbyoriginidResponseData. setData
 * writes it and the typed getData override returns that same reference, or null before any
 * assignment.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindrelationtraininglistbyoriginidResponse extends BaseOutDo {

	private FindrelationtraininglistbyoriginidResponseData data;

	@Override
	public FindrelationtraininglistbyoriginidResponseData getData() {
		return this.data;
	}

	public void setData(FindrelationtraininglistbyoriginidResponseData data) {
		this.data = data;
	}
}
