/*
 * Like the ad group detail reply, but keyed by id instead of objectId, and it adds a mixed state
 * code with its description.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateAdgroupOnlineStatusResponseData implements IMTOPDataObject {

	public String errorTip;

	public Long id;

	public Integer isSuccess;

	public String stateDescOfChanged;

	public String stateMixDescOfChanged;

	public Integer stateMixOfChanged;

	public Integer stateOfChanged;
}
