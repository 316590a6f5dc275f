/*
 * Suggest price payload with the current discount and default price as strings, plus a list of
 * key-value suggestion entries.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindKeywordSuggestPriceResponseData implements IMTOPDataObject {

    public String currentDiscount;
    public String defaultPrice;
    public List<MKeyValueDTO> suggestList;

}
