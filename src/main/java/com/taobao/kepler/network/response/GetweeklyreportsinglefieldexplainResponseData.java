/*
 * Single-field payload: start and end strings, five string lists (last-week and compared-week
 * horizontal and vertical, default horizontal), and the field name.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetweeklyreportsinglefieldexplainResponseData implements IMTOPDataObject {

    public String startTimeStr;
    public String endTimeStr;
    public List<String> lastWeekDataOfHorizontal;
    public List<String> lastWeekDataOfVertical;
    public List<String> comparedWeekDataOfHorizontal;
    public List<String> comparedWeekDataOfVertical;
    public List<String> defaultDataOfHorizontal;
    public String field;

}
