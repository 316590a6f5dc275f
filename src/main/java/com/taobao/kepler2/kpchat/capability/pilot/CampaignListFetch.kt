/*
 * Invoking forwards the stored campaign-list request to the view model's service and returns its
 * result.
 */
package com.taobao.kepler2.kpchat.capability.pilot

class CampaignListFetch(private val viewModel: KPChatPilotTaskCreateViewModel, private val req: CampaignListRequest) {
    suspend operator fun invoke(): CampaignListResult = viewModel.service.getCampaignList(req)
}
