/*
 * Payload of a crowd detail response: one CrowdHmDTO, a composite AdzoneHmListDTO and a list of
 * report-time key-value pairs, all read from the MTOP response data.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import com.taobao.kepler.zuanzhan.network.model.AdzoneHmListDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;

public class GetCrowdHmDetailResponseData implements IMTOPDataObject {
    public CrowdHmDTO mCrowdHmDTO;
    public AdzoneHmListDTO mAdzoneHmListFieldCompositeDTO;
    public List<MKeyValueDTO> reportTimeList;
}
