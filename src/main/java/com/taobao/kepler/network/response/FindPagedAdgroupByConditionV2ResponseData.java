/*
 * Second-variant adgroup payload: concern counters as nullable Integer, a KeyNameEntry field list,
 * and AdgroupSummary rows instead of a single result list.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.KeyNameEntry;
import com.taobao.kepler.network.model.AdgroupSummary;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedAdgroupByConditionV2ResponseData implements IMTOPDataObject {

    public Integer concernCount;

    public Integer maxConcernCount;

    public List<KeyNameEntry> fieldList;

    public List<AdgroupSummary> adgroupList;
}
