/*
 * success is a boxed Integer that can be null. tip is initialised at construction, so it is not
 * null unless null is assigned later.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ReplaceRptFieldResponseData implements IMTOPDataObject {

	public Integer success;

	public String tip = "";
}
