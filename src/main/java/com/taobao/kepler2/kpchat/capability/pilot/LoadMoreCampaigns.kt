/*
 * Fetches more campaigns by passing the request unchanged to the service.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun KPChatPilotTaskCreateViewModel.loadMoreCampaignList(req: CampaignListRequest): CampaignListResult = service.getCampaignList(req)
