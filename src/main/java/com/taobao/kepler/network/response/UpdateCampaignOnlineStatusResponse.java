/*
 * Wraps the reply to a campaign online status change. getData returns whatever setData last
 * stored, or null if it was never called.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateCampaignOnlineStatusResponse extends BaseOutDo {

	private UpdateCampaignOnlineStatusResponseData data;

	public UpdateCampaignOnlineStatusResponseData getData() {
		return this.data;
	}

	public void setData(UpdateCampaignOnlineStatusResponseData data) {
		this.data = data;
	}
}
