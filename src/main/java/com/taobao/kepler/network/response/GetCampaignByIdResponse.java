/*
 * Envelope extending BaseOutDo around a GetCampaignByIdResponseData. The getData override returns
 * it typed, or null before setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetCampaignByIdResponse extends BaseOutDo {

	private GetCampaignByIdResponseData data;

	@Override
	public GetCampaignByIdResponseData getData() {
		return this.data;
	}

	public void setData(GetCampaignByIdResponseData data) {
		this.data = data;
	}
}
