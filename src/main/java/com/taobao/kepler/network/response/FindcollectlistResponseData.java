package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindcollectlistResponseData implements IMTOPDataObject {

    /**
     * Plain Object elements; every consumer has to cast them.
     */
    public List<Object> result;
}
