package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindLuckMoneyRecodesResponseData implements IMTOPDataObject {

    /**
     * Untyped elements; each consumer has to cast to the expected record type.
     */
    public List<Object> result;
}
