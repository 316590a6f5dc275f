/*
 * Holds the charge state as a single String, not a parsed value.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetChargeStateResponseData implements IMTOPDataObject {


    public String result;
}
