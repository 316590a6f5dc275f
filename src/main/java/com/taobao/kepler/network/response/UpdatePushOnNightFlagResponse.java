/*
 * Wraps the reply to updating the night push flag, exposing the payload through getData and
 * setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UpdatePushOnNightFlagResponse extends BaseOutDo {

	private UpdatePushOnNightFlagResponseData data;

	public UpdatePushOnNightFlagResponseData getData() {
		return this.data;
	}

	public void setData(UpdatePushOnNightFlagResponseData data) {
		this.data = data;
	}
}
