package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetComputerAndMobilePriceByKeywordListResponseData implements IMTOPDataObject {


    /**
     * Entries are untyped Object values; each must be cast or converted before use.
     */
    public List<Object> result;
}
