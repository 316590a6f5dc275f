/*
 * Calling an instance sends the stored budget-suggestion request through the view model's service
 * and returns the result.
 */
package com.taobao.kepler2.kpchat.capability.pilot

class BudgetSuggestFetch(private val viewModel: KPChatPilotTaskCreateViewModel, private val req: BudgetSuggestRequest) {
    suspend operator fun invoke(): BudgetSuggestResult = viewModel.service.getPilotBudgetSuggest(req)
}
