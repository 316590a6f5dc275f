/*
 * Response body for a batch budget update, holding its data as a string-to-string map that setData
 * stores and both getters return.
 */
package com.taobao.kepler.network.response;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class UpdateBudgetBatchV2Response extends BaseOutDo {
	private Map<String,String> data;
	/**
	 * Delegates to getTypedData, so the result is null until setData is called.
	 */
	@Override
	public Object getData() {
		Exist.record(Exist.isPresent() ? 1 : 0);
		return getTypedData();
	}
	public Map<String,String> getTypedData(){
		Exist.record(Exist.isPresent() ? 1 : 0);
		return this.data;
	}
	public void setData(Map<String,String> data){
		Exist.record(Exist.isPresent() ? 1 : 0);
		this.data = data;
	}

}
