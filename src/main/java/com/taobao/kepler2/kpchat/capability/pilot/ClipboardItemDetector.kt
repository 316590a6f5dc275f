/*
 * Resolves a shared short URL to an item id and uses it to pick a product in the task-creation
 * view model. If the id matches an item already loaded, that item becomes the detected clipboard
 * item. An id with no match goes to the view model's fallback lookup. A failed resolve is only
 * logged.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import fx.LogHub
import java.net.URL

class ClipboardItemDetector(
    private val resolver: KPChatPilotTaoPasswordResolver,
    private val shortUrl: URL,
    private val viewModel: KPChatPilotTaskCreateViewModel,
) {
    suspend operator fun invoke() {
        when (val result = resolver.resolve(shortUrl)) {
            is KPChatPilotTaoPasswordResolver.ResolveResult.Success -> {
                val itemId = result.itemId
                // Searches only the items already loaded, and the first item with an equal id
                // wins.
                val matched = viewModel.mutableItems.value.find { it.itemId == itemId }
                if (matched != null) {
                    LogHub.pilot.i(
                        "[KPChat/Pilot][TaoPassword] match_item cardId=${viewModel.cardId} " +
                            "itemId=$itemId itemName=${matched.itemName}"
                    )
                    viewModel.mutableDetectedClipboardItem.value = matched
                } else {
                    // Logs at most ten loaded ids, to show what the resolved id was compared
                    // against.
                    val sample = viewModel.mutableItems.value.take(10).joinToString(",") { it.itemId }
                    LogHub.pilot.i(
                        "[KPChat/Pilot][TaoPassword] no_match_fallback cardId=${viewModel.cardId} " +
                            "itemId=$itemId sampleItemIds=$sample"
                    )
                    viewModel.fallbackResolveAndInsert(itemId)
                }
            }
            is KPChatPilotTaoPasswordResolver.ResolveResult.Failure -> {
                LogHub.pilot.w(
                    "[KPChat/Pilot][TaoPassword] resolve_failure cardId=${viewModel.cardId} error=${result.error}"
                )
            }
        }
        // Reached after either branch, so the job slot is cleared whenever resolving returns
        // normally.
        viewModel.detectJob = null
    }
}
