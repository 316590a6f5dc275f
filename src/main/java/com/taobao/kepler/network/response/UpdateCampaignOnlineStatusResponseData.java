/*
 * Matches UpdateCampaignDetailResponseData plus a mixed state code and its description. Every
 * numeric field is boxed, so null-check before unboxing.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateCampaignOnlineStatusResponseData implements IMTOPDataObject {

	public String errorTip;

	public Integer isSuccess;

	public Long objectId;

	public String stateDescOfChanged;

	public String stateMixDescOfChanged;

	public Integer stateMixOfChanged;

	public Integer stateOfChanged;
}
