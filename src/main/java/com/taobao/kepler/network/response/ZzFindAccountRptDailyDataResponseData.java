/*
 * Mtop data object with a field string, a list of strings and a list of floats, all null unless
 * assigned.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzFindAccountRptDailyDataResponseData implements IMTOPDataObject {
    public String field;
    public List<String> dataOfHorizontal;
    public List<Float> dataOfVertical;
}
