/*
 * Payload carrying its whole result as a single String, which stays null unless assigned.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetSuggestPriceRangeResponseData implements IMTOPDataObject {

    public String result; //返回结果
}
