/*
 * Carries one typed payload: setData stores a FindhelpitemconfigResponseData and the overriding
 * getData returns that same reference.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindhelpitemconfigResponse extends BaseOutDo {

	private FindhelpitemconfigResponseData data;

	@Override
	public FindhelpitemconfigResponseData getData() {
		return this.data;
	}

	public void setData(FindhelpitemconfigResponseData data) {
		this.data = data;
	}
}
