/*
 * MTOP data object that pairs a boxed Integer success value with a tip string.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class DeleteKeywordResponseData implements IMTOPDataObject {
    public Integer success;
    public String tip;
}
