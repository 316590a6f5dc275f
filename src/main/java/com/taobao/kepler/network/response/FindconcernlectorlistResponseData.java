package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindconcernlectorlistResponseData implements IMTOPDataObject {

    /**
     * Elements are raw Objects; callers cast to the type they expect.
     */
    public List<Object> result;
}
