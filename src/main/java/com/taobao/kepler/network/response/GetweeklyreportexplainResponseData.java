package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.request.GetweeklyreportexplainRequest;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetweeklyreportexplainResponseData implements IMTOPDataObject {

    public List<Object> addedAdgroupList;
    public List<Object> pausedAdgroupList;
    public List<Object> exceptionAdgroupList;
    public List<MKeyValueDTO> fieldList;
    public String startTimeStr;
    public String endTimeStr;
    /**
     * These are boxed, unlike the matching long fields in GetweeklyreportResponseData, so they can
     * be null and must be checked before unboxing.
     */
    public Integer compareAdgroupMaxCount;
    public Integer minSelectField;
    public GetweeklyreportexplainRequest request;

    /**
     * Returns this, so the call can be chained.
     */
    public GetweeklyreportexplainResponseData setRequest(GetweeklyreportexplainRequest request) {
        this.request = request;
        return this;
    }

}
