package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedCustFinexItemsResponseData implements IMTOPDataObject {

    /**
     * Untyped list; consumers cast each element to the type they expect.
     */
    public List<Object> result;
}
