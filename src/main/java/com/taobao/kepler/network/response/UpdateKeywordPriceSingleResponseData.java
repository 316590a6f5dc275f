/*
 * success is a nullable Integer and tip a string; both are null until assigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateKeywordPriceSingleResponseData implements IMTOPDataObject {

	public Integer success;

	public String tip;
}
