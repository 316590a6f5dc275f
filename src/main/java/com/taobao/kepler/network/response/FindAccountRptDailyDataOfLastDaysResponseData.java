/*
 * MTOP data object for one chart series: string labels for the horizontal axis alongside float
 * values for the vertical axis.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindAccountRptDailyDataOfLastDaysResponseData implements IMTOPDataObject {

    /**
     * 横坐标
     */
    public List<String> dataOfHorizontal;

    /**
     * 纵坐标
     */
    public List<Float> dataOfVertical;
}
