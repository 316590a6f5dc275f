/*
 * MTOP data object that pairs two boxed campaign counts with a typed list of MCampaignWarningDTO
 * entries; the counts are separate fields and are not derived from the list size.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MCampaignWarningDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindCampaignWarningListV2ResponseData implements IMTOPDataObject {
    public Integer campaignCount;
    public Integer campaignWarningCount;
    public List<MCampaignWarningDTO> campaignWarningList;

}
