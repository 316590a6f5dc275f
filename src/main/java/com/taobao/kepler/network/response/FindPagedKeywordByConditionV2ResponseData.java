package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedKeywordByConditionV2ResponseData implements IMTOPDataObject {

    /**
     * Primitive ints read as 0 when unset, so absence and zero look alike.
     */
    public int concernCount;
    public int maxConcernCount;
    public List<Object> keywordList;
    public List<Object> fieldList;
}
