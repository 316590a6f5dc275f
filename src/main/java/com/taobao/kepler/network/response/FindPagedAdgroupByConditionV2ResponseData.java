package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedAdgroupByConditionV2ResponseData implements IMTOPDataObject {

    /**
     * Boxed counts stay null when unset; unboxing them directly would throw.
     */
    public Integer concernCount;

    public Integer maxConcernCount;

    public List<Object> fieldList;

    public List<Object> adgroupList;
}
