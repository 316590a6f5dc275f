/*
 * Weekly report explanation payload: three adgroup lists, a field list, time strings and two
 * limits, plus a request object kept beside them.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.AdgDTO;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.request.GetweeklyreportexplainRequest;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetweeklyreportexplainResponseData implements IMTOPDataObject {

    public List<AdgDTO> addedAdgroupList;
    public List<AdgDTO> pausedAdgroupList;
    public List<AdgDTO> exceptionAdgroupList;
    public List<MKeyValueDTO> fieldList;
    public String startTimeStr;
    public String endTimeStr;
    public Integer compareAdgroupMaxCount;
    public Integer minSelectField;
    public GetweeklyreportexplainRequest request;

    /**
     * Stores the request and returns this, so further calls can chain on the same payload object.
     */
    public GetweeklyreportexplainResponseData setRequest(GetweeklyreportexplainRequest request) {
        this.request = request;
        return this;
    }

}
