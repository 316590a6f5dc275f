package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindlivelistbatchResponseData implements IMTOPDataObject {

	/**
	 * Elements are typed only as Object, so each must be cast by the caller.
	 */
	public List<Object> result;
}
