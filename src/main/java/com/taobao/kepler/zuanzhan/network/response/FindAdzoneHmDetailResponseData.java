/*
 * Payload of the adzone detail response: one AdzoneHmDTO together with a CrowdHmListDTO, both
 * filled from the MTOP response data.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmListDTO;

public class FindAdzoneHmDetailResponseData implements IMTOPDataObject {

    public AdzoneHmDTO mAdzoneHmDTO;

    public CrowdHmListDTO mCrowdHmListFieldCompositeDTO;

}
