/*
 * Payload wrapping a single list of AdgroupKeywordPrice entries, which is null if never set.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetComputerAndMobilePriceByKeywordListResponseData implements IMTOPDataObject {


    public List<AdgroupKeywordPrice> result;
}
