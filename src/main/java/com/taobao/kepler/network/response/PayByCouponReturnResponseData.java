/*
 * result is a primitive boolean, so an unset value reads false, the same as an explicit false.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PayByCouponReturnResponseData implements IMTOPDataObject {

	public boolean result;
}
