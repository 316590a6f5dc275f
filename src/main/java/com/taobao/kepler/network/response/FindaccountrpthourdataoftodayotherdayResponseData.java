/*
 * Hourly report payload with a field name and separate horizontal String and vertical Float lists
 * for today and for yesterday.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindaccountrpthourdataoftodayotherdayResponseData implements IMTOPDataObject {

    public String field;
    public List<String> todayDataOfHorizontal;
    public List<Float> todayDataOfVertical;
    public List<String> yesterdayDataOfHorizontal;
    public List<Float> yesterdayDataOfVertical;
}
