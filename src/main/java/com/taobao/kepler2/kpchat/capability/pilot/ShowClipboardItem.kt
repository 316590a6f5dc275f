/*
 * Clears the view model's detected clipboard item, then shows the confirm dialog for that item.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun KPChatPilotTaskEditCardView.showClipboardItem(wrap: KPChatPilotTaskCreateViewModel, item: ItemInfo) {
    wrap.clearDetectedClipboardItem()
    showClipboardItemConfirmDialog(item)
}
