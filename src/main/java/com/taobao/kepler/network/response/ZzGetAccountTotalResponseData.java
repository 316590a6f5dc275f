/*
 * Mtop data object holding account figures as strings (banlance, charge, dayBudget), shop name and
 * notice text, plus lists of ClickableBanner, MKeyValueDTO and FunctionEnterDTO entries.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetAccountTotalResponseData implements IMTOPDataObject {
    public String banlance;
    public String charge;
    public String dayBudget;
    public String shopName;
    public String notice;
    public List<com.taobao.kepler.network.model.ClickableBanner> bannerList;
    public List<MKeyValueDTO> realtimeFieldList;
    public List<com.taobao.kepler.network.model.FunctionEnterDTO> functionEnterList;
}
