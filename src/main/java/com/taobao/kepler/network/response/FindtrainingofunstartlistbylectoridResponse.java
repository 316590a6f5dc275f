/*
 * Stores a FindtrainingofunstartlistbylectoridResponseData via setData. The typed getData override
 * returns it unchanged, so callers read the payload without casting, and get null if none was set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindtrainingofunstartlistbylectoridResponse extends BaseOutDo {

	private FindtrainingofunstartlistbylectoridResponseData data;

	@Override
	public FindtrainingofunstartlistbylectoridResponseData getData() {
		return this.data;
	}

	public void setData(FindtrainingofunstartlistbylectoridResponseData data) {
		this.data = data;
	}
}
