/*
 * Asks the service whether the current member already has a task for this item, and returns its
 * nullable string.
 */
package com.taobao.kepler2.kpchat.capability.pilot

class ExistingTaskLookup(private val viewModel: KPChatPilotTaskCreateViewModel, private val item: ItemInfo) {
    suspend operator fun invoke(): String? =
        viewModel.service.checkExistingTask(viewModel.memberContext.memberId, item.itemId)
}
