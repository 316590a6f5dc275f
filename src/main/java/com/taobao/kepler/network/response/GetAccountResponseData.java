/*
 * Payload of two strings, blanceFormat and deductFormat, both null until assigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAccountResponseData implements IMTOPDataObject {

	public String blanceFormat;
	public String deductFormat;
}
