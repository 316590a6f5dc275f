/*
 * Wraps the reply to a campaign detail update. Its payload is private, set with setData and read
 * with getData, and is null until set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateCampaignDetailResponse extends BaseOutDo {

	private UpdateCampaignDetailResponseData data;

	public UpdateCampaignDetailResponseData getData() {
		return this.data;
	}

	public void setData(UpdateCampaignDetailResponseData data) {
		this.data = data;
	}
}
