/*
 * Holds the weekly report header and field list, and picks the comparable period that matches a
 * request attached by setRequest. setRequest must be called before either lookup.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.request.GetweeklyreportRequest;

import app.report.model.WeeklyReportPeriod;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetweeklyreportResponseData implements IMTOPDataObject{

    public String startTimeStr;


    public String endTimeStr;

    public String startTimeStrShort;

    public String endTimeStrShort;

    public long minSelectField;

    public long compareAdgroupMaxCount;

    public List<MKeyValueDTO> fieldList;

    public List<WeeklyReportPeriod> selectableComparedTimeStrList;

    public GetweeklyreportRequest request;

    /**
     * Returns the version of the first period whose comparedWeeklyType matches the request's
     * compared week type. Returns an empty string when no period matches.
     */
    public String getWeeklyReportVersion() {
        for (WeeklyReportPeriod period : selectableComparedTimeStrList) {
            if(request.getComparedWeekType() == period.comparedWeeklyType) {
                return period.weeklyReportVersion;
            }
        }
        return "";
    }

    /**
     * Uses the same match as the version lookup but returns the whole period, or null when no
     * period matches.
     */
    public WeeklyReportPeriod getWeeklyReportVersionDTO() {
        for (WeeklyReportPeriod period : selectableComparedTimeStrList) {
            if(request.getComparedWeekType() == period.comparedWeeklyType) {
                return period;
            }
        }
        return null;
    }

    /**
     * Returns this so that a lookup can be chained straight after it.
     */
    public GetweeklyreportResponseData setRequest(GetweeklyreportRequest request) {
        this.request = request;
        return this;
    }
}
