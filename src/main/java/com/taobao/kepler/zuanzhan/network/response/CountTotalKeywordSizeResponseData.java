/*
 * Payload holding one boxed Integer result, which stays null unless assigned.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CountTotalKeywordSizeResponseData implements IMTOPDataObject {

    public Integer result;
}
