/*
 * Reports an update outcome: isSuccess as a nullable Integer, an error tip, the object id, and the
 * changed state as a code plus text.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateAdgroupDetailResponseData implements IMTOPDataObject {

	public String errorTip;

	public Integer isSuccess;

	public Long objectId;

	public String stateDescOfChanged;

	public Integer stateOfChanged;
}
