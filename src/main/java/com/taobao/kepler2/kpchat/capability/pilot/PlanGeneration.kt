/*
 * Generates a plan through the service and returns the service's final result.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlanGeneration(private val viewModel: KPChatPilotTaskCreateViewModel, private val req: PlanRequest) {
    suspend operator fun invoke(): PlanResult =
        viewModel.service.generatePlan(req) { frame ->
            viewModel.scope.launch(Dispatchers.Main) {
                PlanFrameHandler(viewModel, frame).invoke()
            }
        }
}
