/*
 * Wraps the camp sign-in reply. The payload is stored privately and exposed only through getData
 * and setData, and getData returns null before any set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopKeplerAccountserviceCampsigninResponse extends BaseOutDo {

	private MtopKeplerAccountserviceCampsigninResponseData data;

	public MtopKeplerAccountserviceCampsigninResponseData getData() {
		return this.data;
	}

	public void setData(MtopKeplerAccountserviceCampsigninResponseData data) {
		this.data = data;
	}
}
