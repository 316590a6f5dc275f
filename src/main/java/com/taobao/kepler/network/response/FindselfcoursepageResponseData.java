package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindselfcoursepageResponseData implements IMTOPDataObject {

	/**
	 * Elements are Object only; the list may be null.
	 */
	public List<Object> result;
}
