/*
 * Fetches the item list by passing the request straight to the service.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun KPChatPilotTaskCreateViewModel.loadItemList(req: ItemListRequest): ItemListResult = service.getItemList(req)
