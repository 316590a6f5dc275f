/*
 * Makes the same getItemList service call as loadItemList, with the request forwarded unchanged.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun KPChatPilotTaskCreateViewModel.loadMoreItemList(req: ItemListRequest): ItemListResult = service.getItemList(req)
