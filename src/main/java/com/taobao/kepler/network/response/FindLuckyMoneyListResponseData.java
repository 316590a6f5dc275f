package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindLuckyMoneyListResponseData implements IMTOPDataObject {

    /**
     * Holds raw Objects; the element type is fixed by the caller, not here.
     */
    public List<Object> result;
}
