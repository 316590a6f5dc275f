/*
 * Wraps one GetCampaignDetailByIdResponseData. setData assigns it, and the covariant getData
 * override returns it, or null if nothing was set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetCampaignDetailByIdResponse extends BaseOutDo {

	private GetCampaignDetailByIdResponseData data;

	@Override
	public GetCampaignDetailByIdResponseData getData() {
		return this.data;
	}

	public void setData(GetCampaignDetailByIdResponseData data) {
		this.data = data;
	}
}
