package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Entries are untyped Objects, so callers must cast or convert each one.
 */
public class QuerylistpageResponseData implements IMTOPDataObject {

	public List<Object> result;
}
