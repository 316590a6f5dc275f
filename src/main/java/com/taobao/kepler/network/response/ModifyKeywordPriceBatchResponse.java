/*
 * Holds a batch keyword price response payload as a Long-to-String map, readable through untyped
 * and typed getters.
 */
package com.taobao.kepler.network.response;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class ModifyKeywordPriceBatchResponse   extends BaseOutDo  {
	private Map<Long, String> data;
	
	@Override
	public Object getData() {
		// Delegates so both getters return the same field, which stays null until setData runs.
		return getTypedData();
	}
	public Map<Long, String> getTypedData(){
		return data;
	}
	public void setData(Map<Long, String> data) {
		this.data = data;
	}

}
