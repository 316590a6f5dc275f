package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindmessagetypeandlatestmessageResponseData implements IMTOPDataObject {

	/**
	 * Elements are plain Object; cast or convert each one before use.
	 */
	public List<Object> result;
}
