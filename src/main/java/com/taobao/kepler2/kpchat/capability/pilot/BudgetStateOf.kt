/*
 * Packs budget, fetching flag, item and count into the edit card's BudgetState.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun budgetStateOf(budget: BudgetInfo?, fetching: Boolean, item: ItemInfo?, count: Int): KPChatPilotTaskEditCardView.BudgetState = KPChatPilotTaskEditCardView.BudgetState(budget, fetching, item, count)
