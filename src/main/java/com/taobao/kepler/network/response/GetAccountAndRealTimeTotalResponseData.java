/*
 * Payload with blanceFormat and shopName strings and a fieldList typed as List of Object, so
 * readers must cast each element themselves.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAccountAndRealTimeTotalResponseData implements IMTOPDataObject {

	public String blanceFormat;
	public List<Object> fieldList;
	public String shopName;
}
