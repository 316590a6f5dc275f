/*
 * The parameters arrive as one string in result, null until assigned; nothing here parses them.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PayUrlRequestParamForCouponResponseData implements IMTOPDataObject {

	public String result;
}
