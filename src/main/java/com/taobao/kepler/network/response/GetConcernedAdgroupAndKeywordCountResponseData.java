/*
 * Two boxed Integer counts of followed ad groups and keywords; either one may be null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetConcernedAdgroupAndKeywordCountResponseData implements IMTOPDataObject {

    //已关注推广组个数
    public Integer adgroupCount;
    //已关注词个数
    public Integer keywordCount;
}
