/*
 * Wraps a read status batch reply whose payload, unlike UpdateReadStatusBatchByTypeResponseData,
 * holds result as an int rather than a boolean.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class Updatereadstatusbatchbytypev3Response extends BaseOutDo {

	private Updatereadstatusbatchbytypev3ResponseData data;

	public Updatereadstatusbatchbytypev3ResponseData getData() {
		return this.data;
	}

	public void setData(Updatereadstatusbatchbytypev3ResponseData data) {
		this.data = data;
	}
}
