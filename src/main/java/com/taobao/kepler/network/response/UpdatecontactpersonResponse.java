/*
 * Wraps the contact person update reply. Its payload class is empty, so only the payload's
 * presence can be read from it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdatecontactpersonResponse extends BaseOutDo {

	private UpdatecontactpersonResponseData data;

	public UpdatecontactpersonResponseData getData() {
		return this.data;
	}

	public void setData(UpdatecontactpersonResponseData data) {
		this.data = data;
	}
}
