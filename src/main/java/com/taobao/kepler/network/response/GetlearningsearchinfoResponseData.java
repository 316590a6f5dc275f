/*
 * Payload of a total count plus item and lector lists; totalCount is an int defaulting to 0, while
 * both lists start null.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.ItemInfo;
import com.taobao.kepler.network.model.LectorSummary;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetlearningsearchinfoResponseData implements IMTOPDataObject {
    public int totalCount;
    public List<ItemInfo> searchItemList;
    public List<LectorSummary> lectorList;
}
