/*
 * Forwards every collected task state to the view model's onStateChanged callback, and does
 * nothing while that callback is null.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val viewModel: KPChatPilotTaskCreateViewModel) : FlowCollector<KPChatPilotTaskState> {
    override suspend fun emit(value: KPChatPilotTaskState) {
        viewModel.onStateChanged?.invoke(value)
    }
}
