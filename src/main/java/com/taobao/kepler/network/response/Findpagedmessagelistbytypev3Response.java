/*
 * Wraps a Findpagedmessagelistbytypev3ResponseData in a private field that setData fills. The
 * overriding getData returns it typed, or null if nothing has been set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class Findpagedmessagelistbytypev3Response extends BaseOutDo {

	private Findpagedmessagelistbytypev3ResponseData data;

	@Override
	public Findpagedmessagelistbytypev3ResponseData getData() {
		return this.data;
	}

	public void setData(Findpagedmessagelistbytypev3ResponseData data) {
		this.data = data;
	}
}
