package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Findpagedmessagelistbytypev3ResponseData implements IMTOPDataObject {

	/**
	 * Elements are untyped Object, and the list itself may be null.
	 */
	public List<Object> result;
}
