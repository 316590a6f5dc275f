/*
 * Extends BaseOutDo and keeps one Findlatest4applytraininglistResponseData in a private field.
 * setData writes the field, and the typed getData override reads it back unchanged.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class Findlatest4applytraininglistResponse extends BaseOutDo {

	private Findlatest4applytraininglistResponseData data;

	@Override
	public Findlatest4applytraininglistResponseData getData() {
		return this.data;
	}

	public void setData(Findlatest4applytraininglistResponseData data) {
		this.data = data;
	}
}
