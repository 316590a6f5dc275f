/*
 * Wraps the camp application list reply. The payload sits in the private data field behind getData
 * and setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class MyapplylistResponse extends BaseOutDo {

	private MyapplylistResponseData data;

	public MyapplylistResponseData getData() {
		return this.data;
	}

	public void setData(MyapplylistResponseData data) {
		this.data = data;
	}
}
