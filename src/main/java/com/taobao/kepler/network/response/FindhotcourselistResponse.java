/*
 * Wraps the hot course list response as an MTOP output object whose payload is a
 * FindhotcourselistResponseData stored through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class FindhotcourselistResponse extends BaseOutDo {

	private FindhotcourselistResponseData data;

	@Override
	public Object getData() {
		Exist.b(Exist.a() ? 1 : 0);
		// Delegates so the untyped accessor returns the same field as getTypedData.
		return getTypedData();
	}

	public FindhotcourselistResponseData getTypedData() {
		Exist.b(Exist.a() ? 1 : 0);
		return data;
	}

	public void setData(FindhotcourselistResponseData data) {
		Exist.b(Exist.a() ? 1 : 0);
		this.data = data;
	}
}
