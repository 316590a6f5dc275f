/*
 * MTOP data object holding two chart series, today and yesterday, each as string horizontal labels
 * beside float vertical values, plus one field string.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindAccountRptHourlyDataOfTodayYesterdayResponseData implements IMTOPDataObject {

    /**
     * 今天
     */
    public List<String> todayDataOfHorizontal;
    public List<Float> todayDataOfVertical;

    /**
     * 昨天
     */
    public List<String> yesterdayDataOfHorizontal;
    public List<Float> yesterdayDataOfVertical;
    public String field;


}
