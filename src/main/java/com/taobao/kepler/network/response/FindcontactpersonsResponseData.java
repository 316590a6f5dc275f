package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindcontactpersonsResponseData implements IMTOPDataObject {

    /**
     * Untyped list; each element must be cast by the reader.
     */
    public List<Object> result;
}
