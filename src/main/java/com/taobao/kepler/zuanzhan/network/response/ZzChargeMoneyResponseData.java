/*
 * Payload of the charge-money response, holding a single string result.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzChargeMoneyResponseData implements IMTOPDataObject {
    public String result;

}
