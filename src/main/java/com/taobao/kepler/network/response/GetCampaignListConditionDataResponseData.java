/*
 * Response payload type that adds no members to ListConditionDataResponseData.
 */
package com.taobao.kepler.network.response;

public class GetCampaignListConditionDataResponseData extends ListConditionDataResponseData {
}
