/*
 * Has the same five fields as UpdateAdgroupDetailResponseData. isSuccess and stateOfChanged are
 * boxed and may be null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateCampaignDetailResponseData implements IMTOPDataObject {

	public String errorTip;

	public Integer isSuccess;

	public Long objectId;

	public String stateDescOfChanged;

	public Integer stateOfChanged;
}
