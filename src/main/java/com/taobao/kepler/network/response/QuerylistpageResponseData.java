/*
 * Keeps the page as a list of CampaignApplyInfo entries.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import com.taobao.kepler.network.model.CampaignApplyInfo;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * One page of campaigns.
 */
public class QuerylistpageResponseData implements IMTOPDataObject {

	/**
	 * Null, not empty, when never assigned, so check it before iterating.
	 */
	public List<CampaignApplyInfo> result;
}
