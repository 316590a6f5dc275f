/*
 * Payload of three MKeyValueDTO lists and a shop name; every field is a reference and starts null.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetwidgetdataResponseData implements IMTOPDataObject {

    public List<MKeyValueDTO> dailyReportList;
    public List<MKeyValueDTO> zuanshiReportList;
    public List<MKeyValueDTO> realTimeList;
    public String shopName;
}
