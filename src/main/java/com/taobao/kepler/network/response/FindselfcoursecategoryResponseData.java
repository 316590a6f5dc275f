package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindselfcoursecategoryResponseData implements IMTOPDataObject {

	/**
	 * Untyped elements; cast each one, and guard against a null list.
	 */
	public List<Object> result;
}
