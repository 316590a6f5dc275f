/*
 * Mtop data object holding a field string and the ZzFindAccountRptHourlyDataRequest it carries. It
 * also holds two string-and-float list pairs, one for today and one for yesterday.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.request.ZzFindAccountRptHourlyDataRequest;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzFindAccountRptHourlyDataResponseData implements IMTOPDataObject {
    public String field;
    public ZzFindAccountRptHourlyDataRequest request;
    /**
     * Each list is a separate field, so nothing here makes a day's string list and float list the
     * same size.
     */
    public List<String> todayDataOfHorizontal;
    public List<Float> todayDataOfVertical;
    public List<String> yesterdayDataOfHorizontal;
    public List<Float> yesterdayDataOfVertical;
}
