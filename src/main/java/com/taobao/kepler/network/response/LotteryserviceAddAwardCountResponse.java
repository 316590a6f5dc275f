/*
 * Wraps the lottery award-count reply: the private data field holds the payload, read through
 * getData and replaced through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class LotteryserviceAddAwardCountResponse extends BaseOutDo {

	private LotteryserviceAddAwardCountResponseData data;

	public LotteryserviceAddAwardCountResponseData getData() {
		return this.data;
	}

	public void setData(LotteryserviceAddAwardCountResponseData data) {
		this.data = data;
	}
}
