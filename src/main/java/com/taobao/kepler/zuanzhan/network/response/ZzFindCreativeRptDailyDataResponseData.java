/*
 * Daily report series for one field, given as a list of horizontal string labels and a list of
 * vertical float values.
 */
package com.taobao.kepler.zuanzhan.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzFindCreativeRptDailyDataResponseData implements IMTOPDataObject {

    public String field;
    public List<String> dataOfHorizontal;
    public List<Float> dataOfVertical;

}
