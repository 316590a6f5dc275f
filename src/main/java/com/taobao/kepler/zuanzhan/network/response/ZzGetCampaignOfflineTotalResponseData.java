/*
 * Offline totals for campaigns, made of a condition map and a key-value list of report fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.zuanzhan.network.model.MConditionMapDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetCampaignOfflineTotalResponseData implements IMTOPDataObject {

    public MConditionMapDTO conditionMap;
    public List<MKeyValueDTO> fieldList;
}
