/*
 * Wraps a ticket reply, storing the payload privately and exposing it through getData and setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class TicketResponse extends BaseOutDo {

	private TicketResponseData data;

	public TicketResponseData getData() {
		return this.data;
	}

	public void setData(TicketResponseData data) {
		this.data = data;
	}
}
