package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindrelationcourselistResponseData implements IMTOPDataObject {

	/**
	 * Elements are only Object; callers cast each one.
	 */
	public List<Object> result;
}
