/*
 * Hourly report for one field, with separate horizontal string lists and vertical float lists for
 * today and for yesterday.
 */
package com.taobao.kepler.zuanzhan.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetAdgroupRptHourlyDataResponseData implements IMTOPDataObject {
    public String field;
    public List<String> todayDataOfHorizontal;
    public List<Float> todayDataOfVertical;
    public List<String> yesterdayDataOfHorizontal;
    public List<Float> yesterdayDataOfVertical;
}
