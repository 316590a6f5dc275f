/*
 * Suspending hook that receives budget info and a flag, then returns Unit.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun onBudgetFlowUpdate(info: BudgetInfo?, enabled: Boolean) = Unit
