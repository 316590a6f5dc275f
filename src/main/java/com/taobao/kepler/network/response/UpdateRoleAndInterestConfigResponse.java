/*
 * Wraps the reply to a role and interest configuration update. Its payload type has no fields, so
 * getData carries no values.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdateRoleAndInterestConfigResponse extends BaseOutDo {

	private UpdateRoleAndInterestConfigResponseData data;

	public UpdateRoleAndInterestConfigResponseData getData() {
		return this.data;
	}

	public void setData(UpdateRoleAndInterestConfigResponseData data) {
		this.data = data;
	}
}
