/*
 * Second-variant keyword payload: concern counters are primitive int, so they default to 0 when
 * unset, plus KeywordPriceInfo rows and KeyNameTag fields.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.KeywordPriceInfo;
import com.taobao.kepler.network.model.KeyNameTag;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedKeywordByConditionV2ResponseData implements IMTOPDataObject {

    public int concernCount;
    public int maxConcernCount;
    public List<KeywordPriceInfo> keywordList;
    public List<KeyNameTag> fieldList;
}
