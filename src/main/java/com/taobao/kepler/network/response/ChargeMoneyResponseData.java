/*
 * MTOP data object whose only field is a single string result.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ChargeMoneyResponseData implements IMTOPDataObject {

    public String result;
}
