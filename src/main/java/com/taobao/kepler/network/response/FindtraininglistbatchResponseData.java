package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindtraininglistbatchResponseData implements IMTOPDataObject {

	/**
	 * Untyped elements that callers must cast; null when unset.
	 */
	public List<Object> result;
}
